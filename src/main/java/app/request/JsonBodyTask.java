/*
 * POSTs a small JSON object to the current service host plus this class's prefix and passes the
 * response text to a callback. The caller sets a numeric type through setType, which builds a
 * one-entry object. doRequest turns that object into a string, sets up the NetworkClient with the
 * token taken at construction, and posts. The result reaches the callback together with the task.
 */
package app.request;

import app.strings.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppContext;
import app.util.Logger;
import app.util.NetworkClient;

import org.json.JSONObject;

public class JsonBodyTask extends ApiTask<Void, Void, String> {

    public static final String tag = JsonBodyTask.class.getName();
    public static final String prefix = StringDecryptor.decrypt("");

    public Context appContext;
    /**
     * Null until setType runs. While it is null, serializeBody's toString call throws inside its
     * try and the body sent is "".
     */
    public JSONObject body;
    public ResultCallback callback;
    public int type;
    public String config; // 请求头Token

    static {
        new StringBuilder().append(ApiTask.rootUrl)
                .append(StringDecryptor.decrypt(""));
    }

    public JsonBodyTask(Context context, ResultCallback callback) {
        appContext = context.getApplicationContext();
        this.callback = callback;
        // The token is captured once, so later token changes are not seen by this task.
        config = AppContext.getInstance().getToken();
    }


    @Override
    public String doRequest(Void... params) {
        // 序列化body (JSONObject)
        String body = serializeBody(appContext);
        NetworkClient mRequest = new NetworkClient();
        mRequest.setCustomHeader(config);
        String authToken = String.valueOf(System.currentTimeMillis());

        // If logging throws, the timeout and auth value settings are skipped too, and the post
        // still goes ahead.
        try {
            Logger.logInfoWithCaller(tag, StringDecryptor.decrypt("") + body);
            mRequest.setTimeouts(15, 15);
            mRequest.setAuthToken(authToken);
        } catch (Throwable t) {
            Logger.logInfoWithCaller(tag, StringDecryptor.decrypt("") + t.toString());
        }

        return mRequest.postData(buildUrl(), body,null);

    }

    @Override
    public void onPostExecute(String str) {
        super.onPostExecute(str);
        // 结果回调
        if (callback != null) {
            callback.onResult(str, this);
        }
    }


    public String serializeBody(Context context) {
        String wrapperStr = "";
        try {
            JSONObject json = this.body;
            // A null body throws here and is swallowed, leaving the returned string as "".
            wrapperStr =  json.toString();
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

    /**
     * Replaces any earlier body with a fresh one-entry object, so calling setType(1) and then
     * setType(2) sends only the value 2. If put fails, the body stays an empty object and
     * serializes as "{}".
     */
    public JsonBodyTask setType(int type) {
        this.type = type;
        try {
            body = new JSONObject();
            this.body.put(StringDecryptor.decrypt(""),this.type);
        } catch (Throwable t) {}
        return this;
    }
}
