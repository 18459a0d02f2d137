/*
 * Posts a Gson-serialized AbPageReqBean to currentHost() plus PREFIX and hands the response to a
 * ResultCallback. The constructor creates a default bean and reads the session id, and
 * setPageReqBean swaps in the caller's bean while refreshing that id. doRequest serializes the
 * bean, sets 30 for both timeouts and a timestamp token on a new NetworkClient, then posts. Unlike
 * its siblings, this task does not log the request body.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import com.galnofen.aty.opuvu.bean.AbPageReqBean;

import app.core.AppContext;
import app.strings.StringDecryptor;
import app.util.NetworkClient;

import static app.util.Logger.logInfoWithCaller;

public class PageRequestTask extends ApiTask<Void, Void, String> {
    public static final String PREFIX = StringDecryptor.decrypt("");
    public static final String TAG = PageRequestTask.class.getName();
    public ResultCallback listener;
    public Context appContext;
    public AbPageReqBean pageReqBean;
    public String sessionId;

    static {
        // The combined string is built and then discarded.
        new StringBuilder().append(baseUrl).append(StringDecryptor.decrypt(""));
    }

    public PageRequestTask(Context ctx, ResultCallback listener) {
        appContext = ctx.getApplicationContext();
        this.listener = listener;
        sessionId = AppContext.getInstance().getSessionId();
        // A default bean is created so the serializer has an object even if setPageReqBean is
        // never called.
        pageReqBean = new AbPageReqBean();
    }

    @Override
    public String doRequest(Void... params) {
        String jsonParams = buildJsonParams(appContext);
        NetworkClient httpClient = new NetworkClient();
        httpClient.setCustomHeader(sessionId);
        String token = String.valueOf(System.currentTimeMillis());
        try {
            // Both timeouts are 30 here, double the 15 used by the other request tasks.
            httpClient.setTimeouts(30, 30);
            httpClient.setAuthToken(token);
        } catch (Throwable ex) {
            logInfoWithCaller(TAG, StringDecryptor.decrypt("") + ex.toString());
        }
        // The serialized bean is posted to the plain host-plus-PREFIX URL.
        return httpClient.postData(buildRequestUrl(), jsonParams, null);
    }

    public String buildJsonParams(Context context) {
        try {
            // The bean is serialized with the shared Gson instance. Any failure gives an empty
            // body instead of aborting the request.
            return AppContext.getInstance().getGson().toJson(pageReqBean);
        } catch (Throwable ex) {
            return "";
        }
    }

    public final String buildRequestUrl() {
        String url = currentHost();
        // TextUtils.isEmpty(null) is always true, so this branch never runs.
        if (!TextUtils.isEmpty(null)) {
            StringDecryptor.decrypt("");
            throw null;
        }
        // The host and PREFIX are concatenated, and the trailing empty literal adds nothing.
        url = url + PREFIX;
        url = url + "";
        return url;
    }

    @Override
    public void onPostExecute(String response) {
        super.onPostExecute(response);
        if (listener != null) {
            listener.onResult(response, this);
        }
    }

    public PageRequestTask setPageReqBean(AbPageReqBean bean) {
        // The session id is re-read here as well, so a task configured after the session changed
        // sends the current id.
        sessionId = AppContext.getInstance().getSessionId();
        this.pageReqBean = bean;
        return this;
    }
}
