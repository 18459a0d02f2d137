/*
 * Sends a list of integer ids as a JSON array in a POST to the current service host plus this
 * class's path prefix, and hands the response text to a callback. A caller builds the task with a
 * context and callback, fills the ids through setIds, then runs it. doRequest serializes the ids,
 * sets up a NetworkClient with the token captured at construction, and posts. onPostExecute then
 * forwards the result together with the task itself.
 */
package app.request;

import app.strings.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import app.core.AppContext;
import app.util.Logger;
import app.util.NetworkClient;

import org.json.JSONArray;

public class IdListTask extends ApiTask<Void, Void, String> {

    public static final String tag = IdListTask.class.getName();
    public static final String prefix = StringDecryptor.decrypt("");

    public Context appContext;
    public List<Integer> ids;
    public ResultCallback callback;
    /**
     * The token is read once in the constructor, so a token changed afterwards is not picked up by
     * this task.
     */
    public String config; // 请求头Token

    static {
        new StringBuilder().append(ApiTask.rootUrl)
                .append(StringDecryptor.decrypt(""));
    }

    public IdListTask(Context context, ResultCallback callback) {
        appContext = context.getApplicationContext();
        this.callback = callback;
        config = AppContext.getInstance().getToken();
    }


    @Override
    public String doRequest(Void... params) {
        // 序列化body (JSONArray)
        String body = serializeBody(appContext);
        NetworkClient mRequest = new NetworkClient();
        mRequest.setCustomHeader(config);
        // The auth value is the current time in milliseconds as a decimal string, so requests made
        // at different moments carry different values.
        String authToken = String.valueOf(System.currentTimeMillis());

        // If the log call throws, the timeout and auth value settings are skipped as well, yet the
        // post below is still sent.
        try {
            Logger.logInfoWithCaller(tag, StringDecryptor.decrypt("") + body);
            mRequest.setTimeouts(15, 15);
            mRequest.setAuthToken(authToken);
        } catch (Throwable t) {
            Logger.logInfoWithCaller(tag, StringDecryptor.decrypt("") + t.toString());
        }

        return mRequest.postData(buildUrl(), body,null);
    }


    public  String serializeBody(Context context){
        String wrapperStr = "";
        try {
            JSONArray array = new JSONArray();
            // With ids null or empty the array stays empty and the body is "[]"; ids [3, 7] give
            // "[3,7]".
            if (ids != null && ids.size() > 0) {
                for (int i = 0; i < ids.size(); i++) {
                    array.put(ids.get(i));
                }
            }
            wrapperStr = array.toString();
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
            // The task itself is passed with the result so the receiver can read its fields, such
            // as the ids that were sent.
            callback.onResult(str, this);
        }
    }
    /**
     * Keeps the caller's list itself, not a copy, so changes made to it before doRequest runs end
     * up in the body.
     */
    public IdListTask setIds(List<Integer> list) {
        this.ids = list;
        return this;
    }
}
