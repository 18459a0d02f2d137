/*
 * Sends one request whose URL depends on a numeric type and a caller-supplied parameter, and hands
 * the reply string to a callback. The constructor captures the application context, the callback
 * and the current token. setTypeAndParam then sets type and paramValue and reads the token again,
 * so it should run before the request. doRequest sets up a NetworkClient and posts the body from
 * getSignSource to the URL from buildParams, and onPostExecute passes the result string and this
 * task to the callback.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppContext;
import app.strings.StringDecryptor;
import app.util.Logger;
import app.util.NetworkClient;

public class ApiRequestTask extends ApiTask<Void, Void, String> {

    public static final String SUFFIX_TYPE_1 = StringDecryptor.decrypt("");
    public static final String SUFFIX_TYPE_2 = StringDecryptor.decrypt("");


    public ResultCallback callback;
    public String token;
    public int type;
    public String paramValue;
    public Context appContext;
    public static final String TAG = ApiRequestTask.class.getName();

    static {
        // the built strings are not used
        new StringBuilder().append(ApiTask.urlPrefix)
                .append(StringDecryptor.decrypt(""));
        new StringBuilder().append(ApiTask.urlPrefix)
                .append(StringDecryptor.decrypt(""));
    }

    public ApiRequestTask(Context context, ResultCallback callback) {
        super();
        // Keeping the application context rather than the passed one avoids holding a
        // shorter-lived Context, such as an Activity, while the task is pending.
        appContext = context.getApplicationContext();
        this.callback = callback;
        token = AppContext.getInstance().getToken();
    }

    @Override
    public String doRequest(Void... params) {
        String jsonParams = getSignSource(appContext);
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
        return client.postData(buildParams(appContext), jsonParams, null);
    }

    public String buildParams(Context context) {
        // The URL is the type-chosen base from buildTypeKey, then two fixed pieces, then
        // paramValue appended as is; if paramValue is still null, StringBuilder writes the text
        // "null".
        StringBuilder key = new StringBuilder(buildTypeKey());
        key.append(StringDecryptor.decrypt(""));
        key.append(StringDecryptor.decrypt(""));
        key.append(paramValue);
        Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt("") +
                key.toString());
        return key.toString();
    }

    public String getSignSource(Context context) {
        return "";
    }


    public final String buildTypeKey() {
        if (!TextUtils.isEmpty(null)) {
            // never taken: isEmpty(null) is always true
            StringDecryptor.decrypt("");
            throw null;
        } else {
            String key;
            // Only type 1 selects SUFFIX_TYPE_1; every other value, including the default 0 when
            // setTypeAndParam was never called, falls to SUFFIX_TYPE_2.
            if (type == 1) {
                key = ApiTask.getBaseUrl() + SUFFIX_TYPE_1;
            } else {
                key = ApiTask.getBaseUrl() + SUFFIX_TYPE_2;
            }
            return "" + key;
        }
    }

    public ApiRequestTask setTypeAndParam(int type, String param) {
        this.type = type;
        this.paramValue = param;
        this.token = AppContext.getInstance().getToken();
        return this;
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
        if (callback != null) {
            callback.onResult(s, this);
        }
    }
}
