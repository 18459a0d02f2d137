/*
 * Fetches a URL built from the current API host, a fixed path, a start/end pair and an optional
 * page index, and passes the raw response text to a ResultCallback. Callers may change the pair
 * with setRange and the index with setPageIndex before execute; buildPagedUrl reads those fields
 * on the worker thread. Client setup, logging and callback order match the other request tasks
 * here.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppContext;
import app.strings.StringDecryptor;
import app.util.NetworkClient;
import app.util.Logger;

public class RetryRequestTask extends ApiTask<Void, Void, String> {
    public static final String path = StringDecryptor.decrypt("");
    public static final String tag = RetryRequestTask.class.getName();
    /**
     * Default pair is 1 and 5; setRange replaces both without checking their order.
     */
    public int rangeStart = 1;
    public int rangeEnd = 5;
    /**
     * -1 means no page index; any other value, negatives included, is appended.
     */
    public int pageIndex = -1;
    public Context context;
    public ResultCallback callback;
    public String customHeader;

    public RetryRequestTask(Context context, ResultCallback resultCallback) {
        this.context = context.getApplicationContext();
        this.callback = resultCallback;
        // Captured at construction; later header changes do not reach this task.
        this.customHeader = AppContext.getInstance().getCustomHeader();
    }

    public String buildBody(Context context) {
        // Always empty; only used for the log line in doRequest.
        return "";
    }

    @Override
    public String doRequest(Void... voidArr) {
        String body = buildBody(this.context);
        NetworkClient httpClient = new NetworkClient();
        httpClient.setCustomHeader(this.customHeader);
        // Millisecond timestamp used as the auth token, fresh for each request.
        String nonce = String.valueOf(System.currentTimeMillis());
        try {
            Logger.logInfoWithCaller(tag, new StringBuilder(StringDecryptor.decrypt("")).append(body).toString());
            httpClient.setTimeouts(15, 15);
            httpClient.setAuthToken(nonce);
        } catch (Throwable th) {
            Logger.logInfoWithCaller(tag, new StringBuilder(StringDecryptor.decrypt("")).append(th.toString()).toString());
        }
        // An exception from fetchUrl reaches ApiTask.doInBackground, which logs it and delivers
        // null.
        return httpClient.fetchUrl(buildPagedUrl(), false, true);
    }

    // The page index is only appended once it has been set.
    public String buildPagedUrl() {
        StringBuilder append;
        int lastValue;
        if (this.pageIndex == -1) {
            // With the defaults this branch gives buildUrl(), a fixed string, 1, a second fixed
            // string, then 5 appended below.
            append = new StringBuilder();
            append.append(buildUrl());
            append.append(StringDecryptor.decrypt(""));
            append.append(this.rangeStart);
            append.append(StringDecryptor.decrypt(""));
            lastValue = this.rangeEnd;
        } else {
            // With pageIndex 3 and the default pair the result is buildUrl(), fixed string, 1,
            // fixed string, 5, a third fixed string, then 3.
            append = new StringBuilder();
            append.append(buildUrl());
            append.append(StringDecryptor.decrypt(""));
            append.append(this.rangeStart);
            append.append(StringDecryptor.decrypt(""));
            append.append(this.rangeEnd);
            append.append(StringDecryptor.decrypt(""));
            lastValue = this.pageIndex;
        }
        // lastValue holds rangeEnd or the page index, whichever ends the URL.
        return append.append(lastValue).toString();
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
        // ApiTask's message handling runs first, so the callback can check isConsumed().
        super.onPostExecute(str);
        if (this.callback != null) {
            this.callback.onResult(str, this);
        }
    }

    public void setPageIndex(int i) {
        // Passing -1 drops the page index again; unlike setRange this does not return the task for
        // chaining.
        this.pageIndex = i;
    }

    public RetryRequestTask setRange(int start, int end) {
        // Both values are stored as given, so a start greater than the end goes into the URL
        // unchanged.
        this.rangeEnd = end;
        this.rangeStart = start;
        return this;
    }

    static {
        new StringBuilder().append(baseUrl).append(StringDecryptor.decrypt(""));
    }
}
