/*
 * Holds the common fields of a server reply. The String constructor fills them from a JSON object:
 * it keeps the whole text in rawJson, reads status, msg and data as strings, and wraps a non-empty
 * msg in a MsgRespBean. The subclasses here run the empty constructor and set status and msg
 * themselves, so their rawJson, data and response stay null.
 */
package app.config;

import android.text.TextUtils;

import com.galnofen.aty.opuvu.resp.MsgRespBean;

import app.strings.StringDecryptor;

import app.util.Logger;
import app.util.ThreadHelper;

import org.json.JSONObject;

public class BaseResponse {
    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    public static final String baseTag = BaseResponse.class.getName();

    public String status;
    public MsgRespBean response;

    public String msg;
    public String data;
    /**
     * Static and mutable, and the fallback for most optString lookups in this package, so changing
     * it changes the default for missing keys in every parser.
     */
    public static String text = "";
    public String label = StringDecryptor.decrypt("");
    public String rawJson;

    public BaseResponse() {
    }

    public BaseResponse(final String jsonString) {
        try {
            // Null or empty input leaves status, msg, data, rawJson and response null.
            if (TextUtils.isEmpty(jsonString)) {
                Logger.logInfoWithTag(baseTag, StringDecryptor.decrypt(""));
                return;
            }

            ThreadHelper.runOnBackground(new Runnable() {
                @Override
                public void run() {
                }
            });

            // Stored before parsing, so malformed JSON still leaves rawJson set while status and
            // msg stay null, and the catch only logs.
            rawJson = jsonString;
            JSONObject json = new JSONObject(jsonString);
            status = json.optString(StringDecryptor.decrypt(""), text);
            msg = json.optString(StringDecryptor.decrypt(""), text);
            json.optString(StringDecryptor.decrypt(""), text);
            data = json.optString(StringDecryptor.decrypt(""), text);
            if (!TextUtils.isEmpty(msg)) {
                response = new MsgRespBean(msg);
            }

            Logger.logInfoWithTag(baseTag, StringDecryptor.decrypt("") + status);
        } catch (Throwable th) {
            Logger.logInfoWithTag(baseTag, StringDecryptor.decrypt("") + th.toString());
        }
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public String getRawJson() {
        return rawJson;
    }

    public MsgRespBean getResponse() {
        return response;
    }
}
