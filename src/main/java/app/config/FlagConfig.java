/*
 * Parses a flag reply. It logs the raw JSON on a background thread and copies status and msg into
 * the inherited fields. It also reads several numeric keys without storing them, and reads a
 * boolean key only when status equals a fixed value. Any parse failure is logged as an error, and
 * fields set before the failure keep their values.
 */
package app.config;

import android.text.TextUtils;

import app.strings.StringDecryptor;

import app.util.Logger;
import app.util.ThreadHelper;

import org.json.JSONObject;

public class FlagConfig extends BaseResponse {
    public static final String flagTag = "";

    public FlagConfig(final String jsonString) {
        try {
            // Null or empty input is only logged; status and msg stay null.
            if (TextUtils.isEmpty(jsonString)) {
                Logger.logInfoWithTag(flagTag, StringDecryptor.decrypt(""));
            } else {
                ThreadHelper.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logInfoWithCaller(flagTag, StringDecryptor.decrypt("") + jsonString);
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
                Logger.logInfoWithTag(flagTag, StringDecryptor.decrypt("") + status);
                // The constant is on the left, so a null status compares false instead of
                // throwing.
                if (StringDecryptor.decrypt("").equals(status)) {
                    json.optBoolean(StringDecryptor.decrypt(""));
                }
            }
        } catch (Throwable th) {
            Logger.logErrorWithTag(flagTag, StringDecryptor.decrypt("") + th.toString());
        }
    }

    public static String getFlagTag() {
        return flagTag;
    }
}
