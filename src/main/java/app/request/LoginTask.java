/*
 * Posts a login request body to the fixed URL from buildKey and passes the reply string, with this
 * task, to the callback. The body is the LoginReqBean attached with setLoginReq, serialized by the
 * Gson held in AppContext. The constructor captures the application context, the callback and the
 * token. doRequest then sets the token header, the timeouts and a millisecond timestamp as the
 * auth value before posting.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import com.galnofen.aty.opuvu.bean.LoginReqBean;

import app.core.AppContext;
import app.strings.StringDecryptor;
import app.util.Logger;
import app.util.NetworkClient;

public class LoginTask extends ApiTask<Void, Void, String> {

    public static final String SUFFIX = StringDecryptor.decrypt("");
    public String token;

    public static final String TAG = LoginTask.class.getName();

    public ResultCallback callback;

    public LoginReqBean loginReq;

    public Context appContext;

    static {
        // the built string is not used
        new StringBuilder().append(ApiTask.urlPrefix)
                .append(StringDecryptor.decrypt(""));
    }

    public LoginTask(Context context, ResultCallback callback) {
        super();
        appContext = context.getApplicationContext();
        this.callback = callback;
        token = AppContext.getInstance().getToken();
    }

    @Override
    public String doRequest(Void... params) {
        String jsonParams = toJsonParams(appContext);
        NetworkClient client = new NetworkClient();
        client.setCustomHeader(token);
        String time = String.valueOf(System.currentTimeMillis());
        try {
            Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt("") +
                    jsonParams);
            client.setTimeouts(15, 15);
            // The auth value is System.currentTimeMillis as text, so it changes with the time the
            // request is built.
            client.setAuthToken(time);
        } catch (Throwable e) {
            Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt("") +
                    e.toString());
        }
        return client.postData(buildKey(), jsonParams, null);
    }


    public String toJsonParams(Context context) {
        String result = "";
        try {
            // If serialization throws, the error is discarded and an empty body is posted instead.
            result = AppContext.getInstance().getGson().toJson(loginReq);
        } catch (Throwable e) {
        }
        return result;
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
            callback.onResult(s, this);
        }
    }

    public LoginTask setLoginReq(LoginReqBean loginReq) {
        // The bean is stored by reference and read only when doRequest serializes it, so edits
        // made before then are sent.
        this.loginReq = loginReq;
        return this;
    }
}
