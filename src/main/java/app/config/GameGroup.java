/*
 * Builds a response object from server JSON and turns a JSON array into a list of TaskRecord
 * objects. The String constructor checks for empty input, logs the raw text on a background thread
 * and copies status and msg into the inherited fields from BaseResponse, but it never fills items.
 * The JSONArray constructor builds one TaskRecord per array element and keeps only records whose
 * file-path value parses to an attachment. Both constructors catch every Throwable and log it, so
 * a bad payload leaves a partly filled object rather than throwing to the caller.
 */
package app.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringDecryptor;

import app.model.TaskRecord;

import app.util.Logger;
import app.util.ThreadHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameGroup extends BaseResponse{

    /**
     * Shared by every log call in this class; the background Runnable reaches it through getTag().
     */
    public static final String TAG = StringDecryptor.decrypt(StringDecryptor.S.T_7aa77jb38754b148);



    /**
     * Stays null when the String constructor is used or when the JSONArray is null or empty; it
     * can be an empty list if no element yields an attachment.
     */
    public List<TaskRecord> items;

    public GameGroup(String string){
        try{
            // TextUtils.isEmpty is true for both null and "", so either input returns here with
            // status, msg and items left at their defaults.
            if( TextUtils.isEmpty(string)){
                Logger.logInfoWithTag(TAG, StringDecryptor.decrypt(StringDecryptor.S.M_6bd08fcca7bf6d8f));
                return;
            }


            // Copied into a final local so the anonymous Runnable can capture it; the raw text is
            // logged off the calling thread while parsing goes on here.
            final String json = string;
            ThreadHelper.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    Logger.logInfoWithCaller(GameGroup.getTag(),StringDecryptor.decrypt(StringDecryptor.S.M_c4f09ebfa8d7d457) + json);
                }
            });

            JSONObject root = new JSONObject(string);

            // status and msg are inherited from BaseResponse, and BaseResponse.text is the
            // fallback when a key is missing; status is what the check below compares against.
            status = root.optString(StringDecryptor.decrypt(StringDecryptor.S.M_a29e3eefdb7351cb),BaseResponse.text);
            msg = root.optString(StringDecryptor.decrypt(StringDecryptor.S.M_20559bd261a00812),BaseResponse.text);
            int code = root.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_25c823f6572667a4),-1);
            int count = root.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_c362cc7560bf38d2),-1);
            long millis = root.optLong(StringDecryptor.decrypt(StringDecryptor.S.M_3bc4bb639e61136c),-1);
            int milliSeconds = root.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_de010133b348c648),-1);
            long startTime = root.optLong(StringDecryptor.decrypt(StringDecryptor.S.M_ddd6397bfdd54913),0);


            Logger.logInfoWithTag(TAG, StringDecryptor.decrypt(StringDecryptor.S.M_1acabdfc3c2bbfb8) + status);
            // The array is read only when status equals the expected value, but it is not stored,
            // so items stays null on this path.
            if(StringDecryptor.decrypt(StringDecryptor.S.M_e0b7b1881bfadc84).equals(status)){
                JSONArray groups = root.optJSONArray(StringDecryptor.decrypt(StringDecryptor.S.M_8d1620965fd7e294));




            }
        }catch (Throwable throwable){
            // Malformed JSON lands here after any fields already assigned, so status may be set
            // while msg keeps its default.
            Logger.logErrorWithTag(TAG,StringDecryptor.decrypt(StringDecryptor.S.M_de8359d5b9802d86) + throwable.toString());
        }
    }

    public GameGroup(JSONArray items){
        try{
            // Null or empty input returns before the list is created, so callers of getItems()
            // must handle null.
            if(items == null || items.length() <= 0)
                return;

            this.items = new ArrayList();
            int length = items.length();
            for(int i = 0; i < length; i++){
                // Each element is parsed again from its string form; an element that is not a JSON
                // object throws, the outer catch ends the whole loop, and only records added
                // before it remain.
                JSONObject jsonObject = new JSONObject(items.get(i).toString());
                TaskRecord taskRecord = new TaskRecord();

                taskRecord.setTaskId(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_7f6a85aae0748d95),BaseResponse.text));
                taskRecord.setCreatedTime(jsonObject.optLong(StringDecryptor.decrypt(StringDecryptor.S.M_872930a68f2fe960),0));
                taskRecord.setUpdatedTime(jsonObject.optLong(StringDecryptor.decrypt(StringDecryptor.S.M_62fb12af01aa1707),0));
                taskRecord.setFileSize(jsonObject.optLong(StringDecryptor.decrypt(StringDecryptor.S.M_df6cf94ff2dd2fce),0));
                taskRecord.setProgress(jsonObject.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_c3b75ff7059154ad),0));
                taskRecord.setFilePath(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_0e7c2ed50813cbfd),BaseResponse.text));

                JSONObject attachmentJson = null;
                List<TaskRecord.Attachment> attachments = new ArrayList<>();
                try {
                    // The file-path value is tried first as a JSON array, and only its first
                    // element is used; for example "[{a},{b}]" yields an attachment built from {a}
                    // alone.
                    JSONArray jsonArray = new JSONArray(taskRecord.getFilePath());

                    // An empty array "[]" parses without an exception, so the single-object
                    // fallback is not tried and attachmentJson stays null, which drops the record.
                    if(jsonArray.length() > 0){
                        attachmentJson = new JSONObject(jsonArray.get(0).toString());
                    }
                } catch (Exception e) {
                    // not an array: try it as a single object
                    try {
                        // Reached when the value is not an array, for example "{...}"; if it is
                        // neither form, such as "" or plain text, attachmentJson stays null and
                        // the record is skipped.
                        attachmentJson = new JSONObject(taskRecord.getFilePath());
                    } catch (Exception e1) {

                    }
                }
                // Only records with a parsed attachment are added, and the remaining fields are
                // set only for them, so every record in items has exactly one attachment.
                if(attachmentJson != null){
                    TaskRecord.Attachment attachment = new TaskRecord.Attachment();
                    attachment.setName(attachmentJson.optString(StringDecryptor.decrypt(StringDecryptor.S.M_972f4239b56a92ed),BaseResponse.text));
                    attachment.setMimeType(attachmentJson.optString(StringDecryptor.decrypt(StringDecryptor.S.M_f6e2a631d98349e5),BaseResponse.text));
                    attachment.setUrl(attachmentJson.optString(StringDecryptor.decrypt(StringDecryptor.S.M_92e15d7eaec22d4e),BaseResponse.text));
                    attachments.add(attachment);
                    taskRecord.setAttachments(attachments);

                    taskRecord.setUploaded(jsonObject.optBoolean(StringDecryptor.decrypt(StringDecryptor.S.M_3a323f69faf8394a),false));
                    taskRecord.setRetries(jsonObject.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_32d5b3e221e0695e),0));
                    taskRecord.setSynced(jsonObject.optBoolean(StringDecryptor.decrypt(StringDecryptor.S.M_9bf30b603af0a1de),false));
                    taskRecord.setFinished(jsonObject.optBoolean(StringDecryptor.decrypt(StringDecryptor.S.M_140cab8312d70af6),false));
                    taskRecord.setFileName(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_fc5dc53687ae0e3f),BaseResponse.text));
                    taskRecord.setRemoteUrl(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_ee85b9feb0328eae),BaseResponse.text));
                    taskRecord.setMimeType(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_47934c3eb2af70e9),BaseResponse.text));
                    taskRecord.setChecksum(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_1e538b52e29e86cf),BaseResponse.text));


                    this.items.add(taskRecord);
                }
            }
        }catch (Throwable throwable){
            Logger.logErrorWithTag(TAG,StringDecryptor.decrypt(StringDecryptor.S.M_c97f20bd707e6786) + throwable.toString());
        }
    }


    /**
     * Static so the anonymous Runnable in the String constructor can reach the tag without holding
     * a reference to this instance.
     */
    public static String getTag() {
        return TAG;
    }

    public List<TaskRecord> getItems() {
        return items;
    }

}
