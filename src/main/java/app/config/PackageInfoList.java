/*
 * Builds a list of Record entries either from a full JSON response, gated by its status, or
 * directly from an array, stamping every record with one shared author string. Both constructors
 * feed parseItems, which fills items; getItems returns null when nothing was parsed.
 */
package app.config;

import android.text.TextUtils;

import app.model.Record;

import app.strings.StringDecryptor;

import app.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PackageInfoList extends BaseResponse {

    public static final String TAG = "";

    public List<Record> items;

    public PackageInfoList(String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                Logger.logInfoWithTag(TAG, StringDecryptor.decrypt(""));
                return;
            }
            // The raw JSON is logged on the calling thread before parsing.
            Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt("") + json);
            JSONObject obj = new JSONObject(json);
            // The author is read once from the root object and copied onto every record, not taken
            // from each item.
            String author = obj.optString(StringDecryptor.decrypt(""), text);
            this.status = obj.optString(StringDecryptor.decrypt(""), text);
            this.msg = obj.optString(StringDecryptor.decrypt(""), text);
            obj.optInt(StringDecryptor.decrypt(""), -1);
            obj.optInt(StringDecryptor.decrypt(""), -1);
            obj.optLong(StringDecryptor.decrypt(""), -1);
            obj.optInt(StringDecryptor.decrypt(""), -1);
            obj.optLong(StringDecryptor.decrypt(""), 0);
            Logger.logInfoWithTag(TAG, StringDecryptor.decrypt("") + status);
            // Only a matching status parses the array; if the key is missing, optJSONArray returns
            // null and parseItems leaves items null.
            if (StringDecryptor.decrypt("").equals(status)) {
                JSONArray array = obj.optJSONArray(StringDecryptor.decrypt(""));
                parseItems(array, author);
            }
        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + e.toString());
        }
    }

    /**
     * Skips status checking and logging entirely; author is stored on each record as given,
     * including null.
     */
    public PackageInfoList(JSONArray array, String author) {
        parseItems(array, author);
    }

    public List<Record> getItems() {
        return items;
    }

    /**
     * A non-empty array replaces items with a fresh list, while a null or empty one leaves any
     * earlier list in place. On a failing element the records added so far are kept and the rest
     * are skipped.
     */
    public void parseItems(JSONArray array, String author) {
        try {
            if (array != null && array.length() > 0) {
                items = new ArrayList<Record>();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    Object object = array.get(i);
                    JSONObject videoObj = new JSONObject(object.toString());
                    Record item = new Record();
                    item.setSummary(videoObj.optString(StringDecryptor.decrypt(""), text));
                    // optBoolean also accepts the strings "true" and "false" in any case, and
                    // falls back to false otherwise.
                    item.setActive(videoObj.optBoolean(StringDecryptor.decrypt(""), false));
                    item.setUrl(videoObj.optString(StringDecryptor.decrypt(""), text));
                    item.setTitle(videoObj.optString(StringDecryptor.decrypt(""), text));
                    item.setDate(videoObj.optString(StringDecryptor.decrypt(""), text));
                    item.setAuthor(author);
                    items.add(item);
                }
            }
        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + e.toString());
        }
    }
}
