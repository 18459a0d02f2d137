/*
 * Sends one POST to currentHost() followed by PREFIX, with an empty JSON object as the body, then
 * passes the reply string to the listener. The setup order is fixed: the constructor stores the
 * application context and session id, doRequest uses them to build and send, and onPostExecute
 * delivers the result.
 */
package app.request;

import android.content.Context;

import app.core.AppContext;
import app.strings.StringDecryptor;
import app.util.NetworkClient;

import org.json.JSONObject;

import static app.util.Logger.logInfoWithCaller;

public class EventInfoTask extends ApiTask<Void, Void, String> {
    public static final String PREFIX = StringDecryptor.decrypt("");
    public static final String TAG = EventInfoTask.class.getName();
    public ResultCallback listener;
    public Context appContext;
    public String sessionId;

    public EventInfoTask(Context ctx, ResultCallback listener) {
        this.appContext = ctx.getApplicationContext();
        this.listener = listener;
        this.sessionId = AppContext.getInstance().getSessionId();
    }

    @Override
    public String doRequest(Void... params) {
        String jsonParams = buildJsonParams(appContext);
        NetworkClient httpClient = new NetworkClient();
        httpClient.setCustomHeader(sessionId);
        // The current time in milliseconds becomes the auth token, so every run sends a new value.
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
        return body.toString();
    }

    public final String buildUrl() {
        // No separator is inserted between host and PREFIX, so any slash must already be in one of
        // the two parts.
        return currentHost() + PREFIX;
    }

    @Override
    public void onPostExecute(String response) {
        super.onPostExecute(response);
        // A null listener is allowed; the reply is then dropped after super.onPostExecute has run.
        if (listener != null) {
            listener.onResult(response, this);
        }
    }
}
