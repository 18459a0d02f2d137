/*
 * POSTs a Gson-serialized request bean to a paged URL made of the host, this class's prefix, a
 * suffix and a page number, then passes the response text to a callback. setPageRequest supplies
 * the bean and page before the task runs. doRequest serializes the bean, sets up the NetworkClient
 * with the construction-time token, a 15/15 timeout and a time-based auth value, and posts to
 * buildPageUrl. onPostExecute hands the result and the task to the callback.
 */
package app.request;

import app.strings.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.galnofen.aty.opuvu.bean.LoginReqBean;

import app.core.AppContext;
import app.util.Logger;
import app.util.NetworkClient;

public class PageTask extends ApiTask<Void, Void, String> {

    public static final String tag = PageTask.class.getName();
    public static final String prefix = StringDecryptor.decrypt("");

    public Context appContext;
    public LoginReqBean reqBean;
    public ResultCallback callback;
    /**
     * Stays 0 if setPageRequest is never called, in which case the URL ends with the suffix
     * followed by 0.
     */
    public int page;
    public String config; // 请求头Token

    static {
        new StringBuilder().append(ApiTask.rootUrl)
                .append(StringDecryptor.decrypt(""));
    }

   public PageTask(Context context, ResultCallback callback) {
        appContext = context.getApplicationContext();
        this.callback = callback;
        // The token is captured here, so a later token change is not used by this task.
        config = AppContext.getInstance().getToken();
    }


    @Override
    public String doRequest(Void... params) {
        String body = serializeBody(appContext);
        NetworkClient mRequest = new NetworkClient();
        mRequest.setCustomHeader(config);
        String authToken = String.valueOf(System.currentTimeMillis());

        try {
            Logger.logInfoWithCaller(tag, StringDecryptor.decrypt("") + body);
            mRequest.setTimeouts(15, 15);
            mRequest.setAuthToken(authToken);
        } catch (Throwable t) {
            Logger.logInfoWithCaller(tag, StringDecryptor.decrypt("") + t.toString());
        }

        // Posts to the paged URL, not to buildUrl's base address.
        return mRequest.postData(buildPageUrl(), body,null);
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
            // buildJson runs before serialization; if it or Gson throws, the body becomes "".
            this.buildJson(context);
            // Gson 序列化
            wrapperStr = AppContext.getInstance().getGson().toJson(reqBean).toString();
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

    // 构建分页URL: baseUrl + pageSuffix + pageNum
    public String buildPageUrl() {
        // The page is appended as plain decimal text with no padding: page 3 gives base plus
        // suffix plus "3", and a negative page keeps its minus sign.
        return buildUrl()
                + StringDecryptor.decrypt("") + page;
    }
    /**
     * Both values must be set before the task runs, because doRequest reads them at request time.
     */
    public PageTask setPageRequest(int pageNum, LoginReqBean loginReqBean) {
        this.reqBean = loginReqBean;
        this.page = pageNum;
        return this;
    }
}
