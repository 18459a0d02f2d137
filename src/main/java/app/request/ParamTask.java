/*
 * Sends a caller-supplied string either as a POST body or, when the encrypted flag is set, as a
 * bodyless fetchUrl request, then passes the response text to a callback. setParams provides an
 * optional full URL in key, the body text in value, and the flag. resolveUrl chooses key or the
 * host plus prefix. doRequest sets up the NetworkClient with the construction-time token, a 15/15
 * timeout and a time-based auth value before sending. onPostExecute forwards the result and the
 * task.
 */
package app.request;

import app.strings.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppContext;
import app.util.Logger;
import app.util.NetworkClient;

public class ParamTask extends ApiTask<Void, Void, String> {

    public static final String tag = ParamTask.class.getName();
    public static final String prefix = StringDecryptor.decrypt("");

    // true 时用 fetchUrl, 否则用 postData
    public boolean encrypted = false;

    public Context appContext;
    public ResultCallback callback;
    /**
     * When non-empty it replaces the whole URL rather than being appended to the host.
     */
    public String key;
    public String value;
    public String config; // 请求头Token

    static {
        new StringBuilder().append(ApiTask.rootUrl)
                .append(StringDecryptor.decrypt(""));
    }

    public ParamTask(Context context, ResultCallback callback) {
        appContext = context.getApplicationContext();
        this.callback = callback;
        config = AppContext.getInstance().getToken();
    }

    @Override
    public String doRequest(Void... params) {
        // 序列化body (字符串直接传递)
        String body = serializeBody(appContext);
        NetworkClient mRequest = new NetworkClient();
        mRequest.setCustomHeader(config);
        String authToken = String.valueOf(System.currentTimeMillis());

        // If logging throws, the timeout and auth value settings are skipped, and the request is
        // still sent.
        try {
            Logger.logInfoWithCaller(tag, StringDecryptor.decrypt("") + body);
            mRequest.setTimeouts(15, 15);
            mRequest.setAuthToken(authToken);
        } catch (Throwable t) {
            Logger.logInfoWithCaller(tag, StringDecryptor.decrypt("") + t.toString());
        }

        // Even with the flag set, the value is still read and logged; it just is not sent.
        if (encrypted) {
            return mRequest.fetchUrl(resolveUrl(), false, true);
        } else {
            return mRequest.postData(resolveUrl(), body,null);
        }
    }


    public  String resolveUrl(){
        // 2. 构建完整URL: 有自定义key则用,否则用baseUrl+prefix
        String url;
        // isEmpty treats both null and "" as empty, so either falls back to buildUrl, while a key
        // such as "x" is used exactly as given.
        if (!(TextUtils.isEmpty(key))) {
            url = key;
        } else {
            url = buildUrl();
        }

        return url;
    }


    public String serializeBody(Context context) {
        // 1. 序列化body: 直接返回value字符串
        String wrapperStr = "";
        try {
            // Returns value as is, which is null when setParams was never called; string
            // concatenation in the log then shows "null".
            wrapperStr = value;
        } catch (Throwable t) {}
        return wrapperStr;
    }



    // 构建完整URL = host + prefix
    public final String buildUrl() {
        if (!(TextUtils.isEmpty(null))) {
            StringDecryptor.decrypt("");
            throw null;
        }
        return ApiTask.currentHost() + prefix;
    }

    @Override
    public void onPostExecute(String str) {
        super.onPostExecute(str);
        // 结果回调
        if (callback != null) {
            callback.onResult(str, this);
        }
    }

    /**
     * Sets all three fields at once, so a call with false resets an earlier true.
     */
    public ParamTask setParams(String key, String value, boolean encrypted) {
        this.key = key;
        this.value = value;
        this.encrypted = encrypted;
        return this;
    }

}
