package app.request;

import android.content.Context;
import android.text.TextUtils;

import com.galnofen.aty.opuvu.bean.LoginReqBean;

import core.AppContext;
import httpkit.Logger;
import httpkit.Request;

public class LoginTask4 extends ApiTask<Void, Void, String> {

    public static final String tag = LoginTask4.class.getName();
    public static final String prefix = strings.Decoder.decrypt("");

    public Context appContext;
    public LoginReqBean reqBean;
    public ResultCallback callback;
    public String token;

    static {
        new StringBuilder().append(ApiTask.rootUrl)
                .append(strings.Decoder.decrypt(""));
    }

    public LoginTask4(Context context, ResultCallback callback) {
        appContext = context.getApplicationContext();
        this.callback = callback;
    }


    @Override
    public String performRequest(Void... params) {
        String body = serializeBody(appContext);
        Request mRequest = new Request();
        mRequest.setCustomHeader(token);
        String authToken = String.valueOf(System.currentTimeMillis());

        try {
            Logger.logInfoWithCaller(tag, strings.Decoder.decrypt("") + body);
            mRequest.setTimeouts(15, 15);
            mRequest.setAuthToken(authToken);
        } catch (Throwable t) {
            Logger.logInfoWithCaller(tag, strings.Decoder.decrypt("") + t.toString());
        }

        return mRequest.postData(buildUrl(), body, null);
    }




    public  String serializeBody(Context context){
        String wrapperStr = "";

        try {
            this.buildJson(context);
            // Gson 序列化
            wrapperStr = AppContext.getInstance().getGson().toJson(reqBean);
        } catch (Throwable t) {}

        return wrapperStr;
    }


    // 构建完整URL = host + prefix
    public final String buildUrl() {
        String url = "";
        if (!(TextUtils.isEmpty(null))) {
            strings.Decoder.decrypt("");
            throw null;
        }
        String host = ApiTask.currentHost() + prefix;
        return url + host;
    }

    @Override
    public void onPostExecute(String str) {
        super.onPostExecute(str);
        // 结果回调
        if (callback != null) {
            callback.onResult(str, this);
        }
    }
    public LoginTask4 setLoginReq(LoginReqBean loginReqBean) {
        this.reqBean = loginReqBean;
        return this;
    }
}
