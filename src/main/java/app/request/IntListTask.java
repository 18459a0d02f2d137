/*
 * Posts a JSON array of integers to a fixed endpoint and passes the reply string to a callback.
 * The list is attached with setIntList before the request runs. doRequest turns the list into the
 * body through toJsonParams, sets up a NetworkClient with the token captured at construction,
 * timeouts and a time-based auth value, and then posts to the URL from buildKey. onPostExecute
 * forwards the result string and this task to the callback.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import app.core.AppContext;
import app.strings.StringDecryptor;
import app.util.Logger;
import app.util.NetworkClient;

import org.json.JSONArray;

public class IntListTask extends ApiTask<Void, Void, String> {

    public static final String SUFFIX = StringDecryptor.decrypt("");


    public ResultCallback callback;
    public String token;
    public List<Integer> intList;
    public Context appContext;

    public static final String TAG = IntListTask.class.getName();

    static {
        // the built string is not used
        new StringBuilder().append(ApiTask.urlPrefix)
                .append(StringDecryptor.decrypt(""));
    }

    public IntListTask(Context context, ResultCallback callback) {
        super();
        appContext = context.getApplicationContext();
        this.callback = callback;
        token = AppContext.getInstance().getToken();
    }

    @Override
    public String doRequest(Void... params) {
        String jsonParams = toJsonParams(appContext);
        NetworkClient client = new NetworkClient();
        client.setCustomHeader(token);
        String time = String.valueOf(System.currentTimeMillis());
        try {
            Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt("") +
                    jsonParams);
            client.setTimeouts(15, 15);
            client.setAuthToken(time);
        } catch (Throwable e) {
            Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt("") +
                    e.toString());
        }
        return client.postData(buildKey(), jsonParams, null);
    }



    /**
     * Yields the array text in list order, so a list of 3 and 7 becomes [3,7]; a null or empty
     * list gives [], and any Throwable, including one from buildJson, gives an empty string.
     */
    public String toJsonParams(Context context) {
        String str = "";
        try {
            buildJson(context);
            JSONArray arr = new JSONArray();
            if (intList != null && intList.size() > 0) {
                for (int i = 0, size = intList.size(); i < size; i++) {
                    arr.put(intList.get(i));
                }
            }
            str = arr.toString();
        } catch (Throwable e) {

        }
        return str;
    }


    public final String buildKey() {
        if (!TextUtils.isEmpty(null)) {
            // never taken: isEmpty(null) is always true
            StringDecryptor.decrypt("");
            throw null;
        } else {
            return ApiTask.getBaseUrl() + SUFFIX;
        }
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
        // The callback is optional, and passing this lets one callback tell which task replied.
        if (callback != null) {
            callback.onResult(s, this);
        }
    }

    public IntListTask setIntList(List<Integer> intList) {
        // Only the reference is stored, so changes to the list made before doRequest runs show up
        // in the body.
        this.intList = intList;
        return this;
    }
}
