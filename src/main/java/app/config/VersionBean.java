/*
 * Reads a JSON response whose nested data object supplies a url and a long timestamp. The
 * constructor logs the payload on a background thread, copies status and msg, and reads the data
 * object only on a matching status. Exceptions are caught and logged, leaving the defaults in
 * place.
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


// Answer of the paged call: the url it gives back and the time the item unlocks.
public class VersionBean extends BaseResponse {
    public static final String versionTag = VersionBean.class.getName();
    public String url;
    public long timestamp;

    public VersionBean(final String jsonString) {
        try {
            if (TextUtils.isEmpty(jsonString)) {
                Logger.logInfoWithTag(versionTag, StringDecryptor.decrypt(""));
                return;
            }
            ThreadHelper.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    Logger.logInfoWithCaller(versionTag, StringDecryptor.decrypt("") + jsonString);
                }
            });
            JSONObject json = new JSONObject(jsonString);
            status = json.optString(StringDecryptor.decrypt(""), text);
            msg = json.optString(StringDecryptor.decrypt(""), text);
            Logger.logInfoWithTag(versionTag, StringDecryptor.decrypt("") + status);
            if (StringDecryptor.decrypt("").equals(status)) {
                JSONObject data = json.optJSONObject(StringDecryptor.decrypt(""));
                // With no data object, url stays null and timestamp stays 0.
                if (data != null) {
                    // Inside a present data object, a missing url key gives the shared default
                    // instead of null.
                    url = data.optString(StringDecryptor.decrypt(""), text);
                    // A missing timestamp also becomes 0, so a caller cannot tell an absent value
                    // from a real zero.
                    timestamp = data.optLong(StringDecryptor.decrypt(""), 0L);
                }
            }
        } catch (Throwable th) {
            Logger.logErrorWithTag(versionTag, StringDecryptor.decrypt("") + th.toString());
        }
    }

    public String getUrl() {
        return url;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
