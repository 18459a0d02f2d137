/*
 * Parses a JSON response into a list of ItemList groups. It takes either a full response string,
 * where it checks the status and then reads the array, or a bare JSONArray. Both paths end in
 * parse, which builds a fresh list. So items stays null when the array is absent, the status does
 * not match, the string is empty or parsing throws.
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

import app.model.ItemList;

public class AdItemListBean extends BaseResponse {
    public static final String adTag = AdItemListBean.class.getName();
    public List<ItemList> items;

    /**
     * Every failure is caught and logged, so malformed input gives an object with items still null
     * instead of an exception.
     */
    public AdItemListBean(final String jsonString) {
        try {
            if (TextUtils.isEmpty(jsonString)) {
                Logger.logInfoWithTag(adTag, StringDecryptor.decrypt(""));
                return;
            }
            ThreadHelper.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    Logger.logInfoWithCaller(adTag, StringDecryptor.decrypt("") + jsonString);
                }
            });
            JSONObject json = new JSONObject(jsonString);
            status = json.optString(StringDecryptor.decrypt(""), text);
            msg = json.optString(StringDecryptor.decrypt(""), text);
            Logger.logInfoWithTag(adTag, StringDecryptor.decrypt("") + status);
            if (StringDecryptor.decrypt("").equals(status)) {
                parse(json.optJSONArray(StringDecryptor.decrypt("")));
            }
        } catch (Throwable th) {
            Logger.logErrorWithTag(adTag, StringDecryptor.decrypt("") + th.toString());
        }
    }

    /**
     * This constructor skips status and message entirely, leaving them at their inherited
     * defaults.
     */
    public AdItemListBean(JSONArray array) {
        parse(array);
    }

    // Each element holds one banner group, parsed by ItemList.
    public final void parse(JSONArray array) {
        // A null array leaves items untouched rather than empty, so getItems can return null.
        if (array == null) {
            return;
        }
        items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject group = array.optJSONObject(i);
            // Elements that are not JSON objects are skipped, so items may be shorter than the
            // array. An empty array gives an empty list, not null.
            if (group != null) {
                ItemList list = new ItemList();
                // Each group is stored even if ItemList finds nothing to parse in the string it
                // receives.
                list.parseJson(group.optString(StringDecryptor.decrypt("")));
                items.add(list);
            }
        }
    }

    public List<ItemList> getItems() {
        return items;
    }
}
