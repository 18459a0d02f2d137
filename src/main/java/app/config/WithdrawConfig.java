/*
 * Wraps a WithdrawUserConfig built by WithdrawConfigParser. Input comes either from a full reply
 * string, where status must equal a fixed value before the nested object is handed over, or from
 * an already extracted JSONObject. getWithdrawConfig swaps in a fresh empty config whenever the
 * field is null, so callers always get an object.
 */
package app.config;

import android.text.TextUtils;

import com.galnofen.aty.opuvu.bean.WithdrawUserConfig;

import app.strings.StringDecryptor;

import app.util.Logger;
import app.util.ThreadHelper;

import org.json.JSONObject;

public class WithdrawConfig extends BaseResponse {
    public WithdrawUserConfig withdrawConfig = new WithdrawUserConfig();
    public static final String withdrawTag = "";

    public WithdrawConfig(final String jsonString) {
        try {
            if (TextUtils.isEmpty(jsonString)) {
                Logger.logInfoWithTag(withdrawTag, StringDecryptor.decrypt(""));
            } else {
                ThreadHelper.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logInfoWithCaller(withdrawTag, StringDecryptor.decrypt("") + jsonString);
                    }
                });

                JSONObject json = new JSONObject(jsonString);
                status = json.optString(StringDecryptor.decrypt(""), text);
                msg = json.optString(StringDecryptor.decrypt(""), text);
                // Read but not kept
                json.optInt(StringDecryptor.decrypt(""), -1);
                json.optInt(StringDecryptor.decrypt(""), -1);
                json.optLong(StringDecryptor.decrypt(""), -1);
                json.optInt(StringDecryptor.decrypt(""), -1);
                json.optLong(StringDecryptor.decrypt(""), 0L);
                Logger.logInfoWithTag(withdrawTag, StringDecryptor.decrypt("") + status);
                if (StringDecryptor.decrypt("").equals(status)) {
                    // optJSONObject returns null when the key is missing or not an object, and
                    // that null goes to the parser unchanged.
                    parseWithdrawConfig(json.optJSONObject(StringDecryptor.decrypt("")));
                }
            }
        } catch (Throwable th) {
            Logger.logErrorWithTag(withdrawTag, StringDecryptor.decrypt("") + th.toString());
        }
    }

    /**
     * Skips status handling, so status and msg stay null here.
     */
    public WithdrawConfig(JSONObject json) {
        parseWithdrawConfig(json);
    }

    public WithdrawUserConfig getWithdrawConfig() {
        WithdrawUserConfig config = withdrawConfig;
        return config == null ? new WithdrawUserConfig() : config;
    }

    public final void parseWithdrawConfig(JSONObject json) {
        try {
            // The inner assignment installs a fresh config before the parser runs, so a thrown
            // exception leaves that empty config in place; on success, the parser's return value
            // replaces it.
            withdrawConfig = WithdrawConfigParser.parseWithdrawUserConfig(json, withdrawConfig = new WithdrawUserConfig());
        } catch (Exception e) {
        }
    }

    public static String getWithdrawTag() {
        return withdrawTag;
    }
}
