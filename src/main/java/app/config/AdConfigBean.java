/*
 * Parses a JSON response into status, message and, on success, two strings and a labelled tip. The
 * constructor does all the work. Raw-input logging is handed to a background thread while parsing
 * stays on the caller's thread. The public fields keep their defaults when the input is empty, the
 * status does not match, the data object is absent or parsing throws.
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

import app.model.LabeledText;

// Answer of the pay request: a pay link (extra), its kind (adText) and the tips shown beside it.
public class AdConfigBean extends BaseResponse {
    public static final String adConfigTag = AdConfigBean.class.getName();
    public String adText = "";
    public String extra = "";
    public LabeledText tips = new LabeledText();

    public AdConfigBean(final String jsonString) {
        // Every failure, including malformed JSON, is caught and logged, so construction never
        // throws. Callers must check the status before they trust the fields.
        try {
            if (TextUtils.isEmpty(jsonString)) {
                Logger.logInfoWithTag(adConfigTag, StringDecryptor.decrypt(""));
                return;
            }
            // The raw JSON is logged off the calling thread, so its log line may appear after
            // parsing has already finished.
            ThreadHelper.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    Logger.logInfoWithCaller(adConfigTag, StringDecryptor.decrypt("") + jsonString);
                }
            });
            JSONObject json = new JSONObject(jsonString);
            // Missing keys fall back to the inherited text value rather than null.
            status = json.optString(StringDecryptor.decrypt(""), text);
            msg = json.optString(StringDecryptor.decrypt(""), text);
            Logger.logInfoWithTag(adConfigTag, StringDecryptor.decrypt("") + status);
            // Fields beyond status and message are read only when the status matches. Otherwise
            // adText and extra stay empty strings and tips stays a fresh, unfilled LabeledText.
            if (StringDecryptor.decrypt("").equals(status)) {
                JSONObject data = json.optJSONObject(StringDecryptor.decrypt(""));
                if (data != null) {
                    adText = data.optString(StringDecryptor.decrypt(""), text);
                    extra = data.optString(StringDecryptor.decrypt(""), text);
                    tips.setTitle(data.optString(StringDecryptor.decrypt(""), text));
                    tips.setText(data.optString(StringDecryptor.decrypt(""), text));
                }
            }
        } catch (Throwable th) {
            Logger.logErrorWithTag(adConfigTag, StringDecryptor.decrypt("") + th.toString());
        }
    }

    /**
     * An alias for the inherited status, kept beside the other getters.
     */
    public String getCode() {
        return getStatus();
    }

    public String getAdText() {
        return adText;
    }

    public String getExtra() {
        return extra;
    }

    public LabeledText getTips() {
        return tips;
    }
}
