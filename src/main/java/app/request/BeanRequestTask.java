/*
 * Sends a LoginReqBean, turned into JSON, as a POST body to the current host plus a fixed path and
 * hands the raw response text to a ResultCallback. The caller sets the bean with setRequest before
 * execute; doRequest builds the body and sends it on the worker thread, and onPostExecute lets
 * ApiTask show any server message before the callback runs.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppContext;
import app.strings.StringDecryptor;
import app.util.NetworkClient;
import app.util.Logger;

import com.galnofen.aty.opuvu.bean.LoginReqBean;

public class BeanRequestTask extends ApiTask<Void, Void, String> {
    public static final String path = StringDecryptor.decrypt("");
    public static final String tag = BeanRequestTask.class.getName();
    public Context context;
    public ResultCallback callback;
    public String customHeader;
    /**
     * Must be set through setRequest before execute, since buildBody reads it on the worker
     * thread.
     */
    public LoginReqBean request;

    public BeanRequestTask(Context context, ResultCallback resultCallback) {
        // Keeps the application context so the task does not hold on to an Activity while the
        // request runs.
        this.context = context.getApplicationContext();
        this.callback = resultCallback;
        // Captured when the task is built, so a header change after construction does not reach
        // this request.
        this.customHeader = AppContext.getInstance().getCustomHeader();
    }

    public String buildBody(Context context) {
        String body = "";
        try {
            // Any serialization failure is swallowed and the empty string is sent as the body.
            body = AppContext.getInstance().getGson().toJson(this.request);
        } catch (Throwable th) {
        }
        return body;
    }

    @Override
    public String doRequest(Void... voidArr) {
        String body = buildBody(this.context);
        NetworkClient httpClient = new NetworkClient();
        httpClient.setCustomHeader(this.customHeader);
        // Current time in milliseconds, passed as the auth token, so each request carries a fresh
        // value.
        String nonce = String.valueOf(System.currentTimeMillis());
        try {
            Logger.logInfoWithCaller(tag, new StringBuilder(StringDecryptor.decrypt("")).append(body).toString());
            httpClient.setTimeouts(15, 15);
            httpClient.setAuthToken(nonce);
        } catch (Throwable th) {
            Logger.logInfoWithCaller(tag, new StringBuilder(StringDecryptor.decrypt("")).append(th.toString()).toString());
        }
        // An exception from postData escapes to ApiTask.doInBackground, which logs it and delivers
        // null to the callback.
        return httpClient.postData(buildUrl(), body, null);
    }

    public final String buildUrl() {
        if (!TextUtils.isEmpty(null)) {
            StringDecryptor.decrypt("");
            throw null;
        }
        // Uses currentHost(), so the host is resolved afresh for each request rather than taken
        // from baseUrl.
        return currentHost() + path;
    }

    @Override
    public void onPostExecute(String str) {
        // ApiTask's message handling runs first, so the callback can already check isConsumed().
        super.onPostExecute(str);
        if (this.callback != null) {
            this.callback.onResult(str, this);
        }
    }

    public BeanRequestTask setRequest(LoginReqBean loginReqBean) {
        this.request = loginReqBean;
        // Returns this so the call can be chained before execute.
        return this;
    }

    static {
        new StringBuilder().append(baseUrl).append(StringDecryptor.decrypt(""));
    }
}
