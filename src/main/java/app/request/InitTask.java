/*
 * Issues a request with no body through NetworkClient.fetchUrl to the current service host plus
 * this class's prefix, and passes the response text to a callback. The token is captured when the
 * task is built. doRequest logs the empty body, sets both timeouts to 15 and a time-based auth
 * value, then fetches. onPostExecute hands the result and the task to the callback.
 */
package app.request;

import app.strings.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppContext;
import app.util.Logger;
import app.util.NetworkClient;

public class InitTask extends ApiTask<Void, Void, String> {

    public static final String tag = InitTask.class.getName();
    public static final String prefix = StringDecryptor.decrypt("");

    public Context appContext;
    public ResultCallback callback;
    public String config; // 请求头Token

    static {
        new StringBuilder().append(ApiTask.rootUrl)
                .append(StringDecryptor.decrypt(""));
    }

    public InitTask(Context context, ResultCallback callback) {
        appContext = context.getApplicationContext();
        this.callback = callback;
        // Read once here, so a later token change does not reach an already built task.
        config = AppContext.getInstance().getToken();
    }

    @Override
    public String doRequest(Void... params) {
        // 序列化body (空body)
        String body = serializeBody(appContext);
        NetworkClient mRequest = new NetworkClient();
        mRequest.setCustomHeader(config);
        String authToken = String.valueOf(System.currentTimeMillis());

        // A throw from the log call also skips the timeout and auth value settings, but the fetch
        // below still runs.
        try {
            Logger.logInfoWithCaller(tag, StringDecryptor.decrypt("") + body);
            mRequest.setTimeouts(15, 15);
            mRequest.setAuthToken(authToken);
        } catch (Throwable t) {
            Logger.logInfoWithCaller(tag, StringDecryptor.decrypt("") + t.toString());
        }

        // Only the URL is passed; the body computed above is used for logging alone.
        return mRequest.fetchUrl(buildUrl(), false, true);
    }

    @Override
    public void onPostExecute(String str) {
        super.onPostExecute(str);
        // 结果回调
        if (callback != null) {
            callback.onResult(str, this);
        }
    }


    public  String serializeBody(Context context){
        // Always empty, so the logged body is blank and nothing extra is sent.
        return "";
    }



    // 构建完整URL = host + prefix
    public final String buildUrl() {
        if (!(TextUtils.isEmpty(null))) {
            StringDecryptor.decrypt("");
            throw null;
        }
        return ApiTask.currentHost() + prefix;
    }

    /**
     * Returns this same task, giving it a chainable call like the setters on the other tasks.
     */
    public InitTask self() {
        return this;
    }
}
