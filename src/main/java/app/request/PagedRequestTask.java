/*
 * Posts to a URL that carries paging values and delivers the response to a ResultCallback.
 * setPaging stores a size and an index, and buildUrl appends both to the host-plus-PREFIX address
 * from buildSignature. doRequest posts an empty body, because buildJsonParams returns an empty
 * string. The session id is captured in the constructor, and a new NetworkClient is created for
 * each call.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppContext;
import app.strings.StringDecryptor;
import app.util.NetworkClient;

import static app.util.Logger.logInfoWithCaller;

public class PagedRequestTask extends ApiTask<Void, Void, String> {
    public static final String PREFIX = StringDecryptor.decrypt("");
    public static final String TAG = PagedRequestTask.class.getName();
    /**
     * Both paging values start at 0 until setPaging is called. They go into the URL, not the body.
     */
    public int pageSize;
    public int pageIndex;
    public ResultCallback listener;
    public Context appContext;
    public String sessionId;

    static {
        // The combined string is built and then discarded.
        new StringBuilder().append(baseUrl).append(StringDecryptor.decrypt(""));
    }

    public PagedRequestTask(Context ctx, ResultCallback listener) {
        this.appContext = ctx.getApplicationContext();
        this.listener = listener;
        this.sessionId = AppContext.getInstance().getSessionId();
    }

    @Override
    public String doRequest(Void... params) {
        String jsonParams = buildJsonParams(appContext);
        NetworkClient httpClient = new NetworkClient();
        httpClient.setCustomHeader(sessionId);
        String now = String.valueOf(System.currentTimeMillis());
        // Failures during logging or client setup are only logged, and the post still runs.
        try {
            logInfoWithCaller(TAG, StringDecryptor.decrypt("") + jsonParams);
            httpClient.setTimeouts(15, 15);
            httpClient.setAuthToken(now);
        } catch (Throwable ex) {
            logInfoWithCaller(TAG, StringDecryptor.decrypt("") + ex.toString());
        }
        // The paging values travel in the URL, so the body posted here is always empty.
        return httpClient.postData(buildUrl(), jsonParams, null);
    }

    public String buildUrl() {
        // Example: after setPaging(20, 3) the result is signature + decrypted string + "20" +
        // decrypted string + "3".
        return buildSignature() + StringDecryptor.decrypt("") + pageSize + StringDecryptor.decrypt("") + pageIndex;
    }

    public String buildJsonParams(Context context) {
        return "";
    }

    public final String buildSignature() {
        String url = currentHost();
        // TextUtils.isEmpty(null) is always true, so this branch never runs.
        if (!TextUtils.isEmpty(null)) {
            StringDecryptor.decrypt("");
            throw null;
        }
        // The signature is the host plus PREFIX. The empty literal leaves it unchanged.
        url = url + PREFIX;
        url = url + "";
        return url;
    }

    /**
     * Returns this for chaining. Call it before the task runs, because buildUrl reads both fields
     * at request time.
     */
    public PagedRequestTask setPaging(int size, int index) {
        this.pageSize = size;
        this.pageIndex = index;
        return this;
    }

    @Override
    public void onPostExecute(String response) {
        super.onPostExecute(response);
        // The listener receives the response and this task, and is skipped when null.
        if (listener != null) {
            listener.onResult(response, this);
        }
    }
}
