/*
 * Turns a JSON response into a list of ConfigResponse records, each carrying its own list of
 * FileEntry records. The string constructor logs the raw payload on a background thread and parses
 * it. It then copies two top-level strings into the inherited status and msg, and hands a nested
 * array to parse only when status equals an expected constant. The array constructor skips that
 * outer layer and calls parse directly. Any exception thrown while building is caught and logged,
 * so a bad payload leaves items null instead of failing the caller.
 */
package app.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringDecryptor;
import app.util.Logger;
import app.util.ThreadHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.ConfigResponse;
import app.model.FileEntry;

public class ItemListResponse extends BaseResponse {
    public static final String listTag = ItemListResponse.class.getName();
    public List<ConfigResponse> items;

    public ItemListResponse(final String jsonString) {
        try {
            // Null or empty input logs and returns at once, so items stays null and status and msg
            // keep whatever BaseResponse set.
            if (TextUtils.isEmpty(jsonString)) {
                Logger.logInfoWithTag(listTag, StringDecryptor.decrypt(""));
                return;
            }
            // The payload log is queued on another thread and parsing goes on without waiting for
            // it, so log order relative to the status line below is not fixed.
            ThreadHelper.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    Logger.logInfoWithCaller(listTag, StringDecryptor.decrypt("") + jsonString);
                }
            });
            JSONObject json = new JSONObject(jsonString);
            status = json.optString(StringDecryptor.decrypt(""), text);
            msg = json.optString(StringDecryptor.decrypt(""), text);
            Logger.logInfoWithTag(listTag, StringDecryptor.decrypt("") + status);
            // Any other status, or a missing key, leaves items null; callers must check getItems()
            // for null.
            if (StringDecryptor.decrypt("").equals(status)) {
                parse(json.optJSONArray(StringDecryptor.decrypt("")));
            }
        } catch (Throwable th) {
            Logger.logErrorWithTag(listTag, StringDecryptor.decrypt("") + th.toString());
        }
    }

    public ItemListResponse(JSONArray array) {
        parse(array);
    }

    /**
     * Fills items from the array. A null array returns without touching items, so an earlier list
     * survives. Otherwise items is replaced by a new list. Elements that are not objects are
     * skipped: an array holding two objects and one string gives two records. Missing numeric keys
     * become 0 and missing flags false.
     */
    public final void parse(JSONArray array) {
        if (array == null) {
            return;
        }
        items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            ConfigResponse config = new ConfigResponse();
            config.setCode(item.optInt(StringDecryptor.decrypt(""), 0));
            config.setEnabled(item.optBoolean(StringDecryptor.decrypt(""), false));
            config.setVersion(item.optInt(StringDecryptor.decrypt(""), 0));
            config.setRetryCount(item.optInt(StringDecryptor.decrypt(""), 0));
            config.setMaxSize(item.optInt(StringDecryptor.decrypt(""), 0));
            config.setLevel(item.optInt(StringDecryptor.decrypt(""), 0));
            JSONArray files = item.optJSONArray(StringDecryptor.decrypt(""));
            List<FileEntry> entries = new ArrayList<>();
            // The null check sits in the loop condition, so an absent file array still yields an
            // empty, non-null entries list for the record.
            for (int j = 0; files != null && j < files.length(); j++) {
                JSONObject file = files.optJSONObject(j);
                if (file != null) {
                    FileEntry entry = new FileEntry();
                    entry.setName(file.optString(StringDecryptor.decrypt(""), text));
                    entry.setPath(file.optString(StringDecryptor.decrypt(""), text));
                    entry.setDirectory(file.optBoolean(StringDecryptor.decrypt(""), false));
                    entries.add(entry);
                }
            }
            config.setItems(entries);
            items.add(config);
        }
    }

    public List<ConfigResponse> getItems() {
        return items;
    }
}
