/*
 * Builds a Shortcuts object whose five slots are each filled through configOf from a nested JSON
 * object. Unlike the other responses, it reads no status or message and applies no success check.
 */
package app.config;

import android.text.TextUtils;

import app.model.Config;
import app.model.Shortcuts;
import app.strings.StringDecryptor;
import app.util.Logger;

import org.json.JSONObject;

// The shortcuts object of the app config.
public class DetailBean extends BaseResponse {
    public static final String detailTag = DetailBean.class.getName();
    public Shortcuts detail;

    public DetailBean(String jsonString) {
        try {
            // Empty input returns without logging. Malformed JSON throws before the Shortcuts
            // object is created, so detail stays null in both cases.
            if (TextUtils.isEmpty(jsonString)) {
                return;
            }
            JSONObject json = new JSONObject(jsonString);
            detail = new Shortcuts();
            detail.setHome(configOf(json));
            detail.setSearch(configOf(json));
            detail.setProfile(configOf(json));
            detail.setCart(configOf(json));
            detail.setOrders(configOf(json));
        } catch (Throwable th) {
            Logger.logErrorWithTag(detailTag, StringDecryptor.decrypt("") + th.toString());
        }
    }

    /**
     * Returns null when the key is absent or its value is not an object, so any slot of Shortcuts
     * may be null.
     */
    private static Config configOf(JSONObject json) {
        JSONObject item = json.optJSONObject(StringDecryptor.decrypt(""));
        return item == null ? null : new Config(item);
    }

    public Shortcuts getDetail() {
        return detail;
    }
}
