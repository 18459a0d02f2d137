/*
 * Sends a login POST to currentHost() plus path and hands the reply to the callback. The body
 * comes from buildJson, plus the serialised LoginReqBean and an extra string when a request was
 * set. setRequest must be called before the task runs, since it both stores the bean and captures
 * the custom header from AppContext; without it the header is null and only buildJson's output is
 * posted.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppContext;
import app.strings.StringDecryptor;
import app.util.NetworkClient;
import app.util.Logger;

import com.galnofen.aty.opuvu.bean.LoginReqBean;

import org.json.JSONObject;

public class WrappedLoginTask extends ApiTask<Void, Void, String> {
    public static final String path = StringDecryptor.decrypt("");
    public static final String tag;
    /**
     * Defaults to "", so the extra key is sent as empty rather than left out when only setRequest
     * is used.
     */
    public String extraParam = "";
    public Context context;
    public ResultCallback callback;
    public String customHeader;
    public LoginReqBean request;

    public WrappedLoginTask(Context context, ResultCallback resultCallback) {
        this.context = context.getApplicationContext();
        this.callback = resultCallback;
    }

    public String buildBody(Context context) {
        String body = "";
        try {
            JSONObject json = buildJson(context);
            if (this.request != null) {
                json.put(StringDecryptor.decrypt(""), AppContext.getInstance().getGson().toJsonTree(this.request).getAsJsonObject());
                json.put(StringDecryptor.decrypt(""), this.extraParam);
            }
            body = json.toString();
        } catch (Throwable th) {
        }
        // Any failure while building leaves body as "", so the post then carries an empty string
        // rather than partial JSON.
        return body;
    }

    @Override
    public String doRequest(Void... voidArr) {
        String body = buildBody(this.context);
        NetworkClient httpClient = new NetworkClient();
        httpClient.setCustomHeader(this.customHeader);
        String nonce = String.valueOf(System.currentTimeMillis());
        try {
            httpClient.setTimeouts(15, 15);
            httpClient.setAuthToken(nonce);
        } catch (Throwable th) {
            Logger.logInfoWithCaller(tag, new StringBuilder(StringDecryptor.decrypt("")).append(th.toString()).toString());
        }
        return httpClient.postData(buildUrl(), body, null);
    }

    public final String buildUrl() {
        if (!TextUtils.isEmpty(null)) {
            StringDecryptor.decrypt("");
            throw null;
        }
        return currentHost() + path;
    }

    @Override
    public void onPostExecute(String str) {
        super.onPostExecute(str);
        if (this.callback != null) {
            this.callback.onResult(str, this);
        }
    }

    public WrappedLoginTask setRequest(LoginReqBean loginReqBean) {
        this.request = loginReqBean;
        // The header is read from AppContext at this call, not when the request is sent, so a
        // header changed afterwards is not used.
        this.customHeader = AppContext.getInstance().getCustomHeader();
        return this;
    }

    public WrappedLoginTask setExtraParam(String str) {
        this.extraParam = str;
        return this;
    }

    static {
        StringDecryptor.decrypt("");
        // tag is final and is assigned only in this block, when the class is first initialised;
        // the error log in doRequest uses it.
        tag = WrappedLoginTask.class.getName();
        new StringBuilder().append(baseUrl).append(StringDecryptor.decrypt(""));
    }
}
