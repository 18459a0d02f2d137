/*
 * Posts a JSON form of channel, amount, name, phone, email, other and two extra values, then
 * passes the reply to the listener. Callers set the values with setParams and, optionally,
 * setExtra, both chainable, before the task runs. doRequest serialises the fields as they stand at
 * that moment.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppContext;
import app.strings.StringDecryptor;
import app.util.NetworkClient;

import org.json.JSONObject;

import static app.util.Logger.logInfoWithCaller;

public class ParamsTask extends ApiTask<Void, Void, String> {
    public static final String PREFIX = StringDecryptor.decrypt("");
    public static final String TAG = ParamsTask.class.getName();
    public ResultCallback listener;
    public Context appContext;
    public String sessionId;
    public int channel;
    public String amount;
    public String name;
    public String phone;
    public String email;
    public String other;
    public String extraValue;
    public String extraTitle;

    public ParamsTask(Context ctx, ResultCallback listener) {
        this.appContext = ctx.getApplicationContext();
        this.listener = listener;
        this.sessionId = AppContext.getInstance().getSessionId();
    }

    /**
     * Replaces all six values at once; a later call overwrites every one of them, with null if
     * null is passed.
     */
    public ParamsTask setParams(int channel, String amount, String name, String phone, String email, String other) {
        this.channel = channel;
        this.amount = amount;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.other = other;
        return this;
    }

    /**
     * Optional: without it both extra fields stay null and are left out of the body.
     */
    public ParamsTask setExtra(String extraValue, String extraTitle) {
        this.extraValue = extraValue;
        this.extraTitle = extraTitle;
        return this;
    }

    @Override
    public String doRequest(Void... params) {
        // The body is built first so the log below shows exactly what is posted.
        String jsonParams = buildJsonParams(appContext);
        NetworkClient httpClient = new NetworkClient();
        httpClient.setCustomHeader(sessionId);
        String now = String.valueOf(System.currentTimeMillis());
        try {
            logInfoWithCaller(TAG, StringDecryptor.decrypt("") + jsonParams);
            httpClient.setTimeouts(15, 15);
            httpClient.setAuthToken(now);
        } catch (Throwable ex) {
            logInfoWithCaller(TAG, StringDecryptor.decrypt("") + ex.toString());
        }
        return httpClient.postData(buildUrl(), jsonParams, null);
    }

    public String buildJsonParams(Context context) {
        JSONObject body = new JSONObject();
        // org.json's put drops a key whose value is null, so only non-null strings appear. channel
        // is an int and is always written, as 0 if never set. Example: setParams(1, "10", null,
        // ...) gives a body without the name key.
        try {
            body.put(StringDecryptor.decrypt(""), channel);
            body.put(StringDecryptor.decrypt(""), amount);
            body.put(StringDecryptor.decrypt(""), name);
            body.put(StringDecryptor.decrypt(""), phone);
            body.put(StringDecryptor.decrypt(""), email);
            body.put(StringDecryptor.decrypt(""), other);
            body.put(StringDecryptor.decrypt(""), extraValue);
            body.put(StringDecryptor.decrypt(""), extraTitle);
        } catch (Throwable ex) {
            // A failure stops the remaining puts; the keys written before it stay, and that
            // partial body is still sent.
            logInfoWithCaller(TAG, StringDecryptor.decrypt("") + ex.toString());
        }
        return body.toString();
    }

    public final String buildUrl() {
        return currentHost() + PREFIX;
    }

    @Override
    public void onPostExecute(String response) {
        super.onPostExecute(response);
        if (listener != null) {
            listener.onResult(response, this);
        }
    }
}
