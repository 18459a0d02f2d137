/*
 * Requests a fixed endpoint through NetworkClient.fetchUrl instead of posting a body, and hands
 * the reply string to a callback. The constructor captures the application context, the callback
 * and the token. doRequest sets the token header, the timeouts and a timestamp auth value, then
 * fetches the URL from buildKey.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppContext;
import app.strings.StringDecryptor;
import app.util.Logger;
import app.util.NetworkClient;

public class UnsignedRequestTask extends ApiTask<Void, Void, String> {

    public static final String SUFFIX = StringDecryptor.decrypt("");

    public static final String TAG = UnsignedRequestTask.class.getName();
    public ResultCallback callback;
    public String token;
    public Context appContext;

    static {
        // the built string is not used
        new StringBuilder().append(ApiTask.urlPrefix)
                .append(StringDecryptor.decrypt(""));
    }


    public UnsignedRequestTask(Context context, ResultCallback callback) {
        super();
        appContext = context.getApplicationContext();
        this.callback = callback;
        token = AppContext.getInstance().getToken();
    }

    @Override
    public String doRequest(Void... params) {
        // getParams returns an empty string here; it is only logged, and fetchUrl below is not
        // given it.
        String jsonParams = getParams(appContext);
        NetworkClient client = new NetworkClient();
        client.setCustomHeader(token);
        String time = String.valueOf(System.currentTimeMillis());
        try {
            Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt("") +
                    jsonParams);
            client.setTimeouts(15, 15);
            client.setAuthToken(time);
        } catch (Throwable e) {
            Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt("") +
                    e.toString());
        }
        // The two boolean flags are passed as fixed values, and unlike the posting tasks this call
        // carries no body.
        return client.fetchUrl(buildKey(), false, true);
    }

    public String getParams(Context context) {
        return "";
    }


    public final String buildKey() {
        if (!TextUtils.isEmpty(null)) {
            // never taken: isEmpty(null) is always true
            StringDecryptor.decrypt("");
            throw null;
        } else {
            return ApiTask.getBaseUrl() + SUFFIX;
        }
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
        if (callback != null) {
            // Passes the result and this task so a shared callback can tell which request replied.
            callback.onResult(s, this);
        }
    }
}
