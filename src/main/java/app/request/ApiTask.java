/*
 * Provides the shared base for the app's background HTTP tasks: it works out the API host and
 * path, wraps each subclass's doRequest in error handling, and turns a server message in a String
 * result into a dialog on the current activity. AsyncTask runs onPreExecute (listener onStart),
 * then doInBackground on a worker thread, then onPostExecute (listener onFinish, then message
 * handling) back on the main thread. The static fields set in the static block are computed once
 * at class load and shared by every subclass, while currentHost() works out the host again on each
 * call.
 */
package app.request;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.config.BaseResponse;
import app.core.AppContext;
import app.localize.LocaleStrings;
import app.settings.SettingsStore;
import app.strings.StringDecryptor;
import app.util.Logger;
import app.util.MiscUtils;

import com.galnofen.account.order.bus.ActivityUtils;
import com.galnofen.aty.opuvu.resp.MsgRespBean;

import org.json.JSONObject;

public abstract class ApiTask<A, B, C> extends AsyncTask<A, B, C> {
    public static final String primaryPath;
    public static final String secondaryPath;
    /**
     * Snapshot of resolveHost() taken at class load; later config changes reach currentHost() but
     * not this field or the urlPrefix and rootUrl copies of it.
     */
    public static String baseUrl;
    public static String logTag;
    /**
     * Read once at class load from the settings store and run through MiscUtils.decodeXor, so a
     * later change to that setting is not seen in this process.
     */
    public static final String secret;
    /**
     * Set in onPostExecute to whatever ActivityUtils.showMessage returns, so a ResultCallback can
     * ask isConsumed() whether the server message was already shown; stays false otherwise.
     */
    public boolean consumed;
    /**
     * Optional; when null, no start or finish notifications are sent.
     */
    public LifecycleListener listener;

    public interface LifecycleListener {
        void onFinish();

        void onStart();
    }

    public interface ResultCallback {
        /**
         * Receives the raw response text, or null when doRequest threw, together with the task so
         * the callback can read its state.
         */
        void onResult(String str, ApiTask apiTask);
    }

    /**
     * Runs on the worker thread through doInBackground; any Throwable it throws is logged there
     * and turned into a null result.
     */
    public abstract C doRequest(A... aArr);

    /**
     * Checked on every call, so a mode switch takes effect without reloading the class.
     */
    public static String resolvePath() {
        return LocaleStrings.isSecondaryMode() ? secondaryPath : primaryPath;
    }

    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        primaryPath = StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        secondaryPath = StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        logTag = ApiTask.class.getName();
        secret = MiscUtils.decodeXor(SettingsStore.getInstance().getString(StringDecryptor.decrypt(""), true));
        resolvePath();
        // Class initialization reaches AppContext.getInstance() and its config here, so the app
        // context must be ready before any ApiTask subclass is first used.
        baseUrl = resolveHost();
    }

    public ApiTask() {
        // A new task starts not consumed; since an AsyncTask can be executed only once, the flag
        // is never reset.
        this.consumed = false;
    }

    public static String currentHost() {
        return resolveHost();
    }

    // The names the tasks use for the base that baseUrl and currentHost() compute.
    public static final String urlPrefix = baseUrl;
    public static final String rootUrl = baseUrl;

    public static String getBaseUrl() {
        // Unlike baseUrl, this works out the host again on every call.
        return currentHost();
    }

    // A host from the remote config wins over the dev host, which wins over the backup host.
    public static String resolveHost() {
        // Default when no branch below applies; the backup host is only considered when no server
        // URL is set and secondary mode is on.
        String str = StringDecryptor.decrypt("");
        if (TextUtils.isEmpty(AppContext.getInstance().getServerUrl()) && LocaleStrings.isSecondaryMode()) {
            str = AppContext.getInstance().getConfig().getHosts().getBackupHost();
        }
        if (LocaleStrings.isDevMode()) {
            str = AppContext.getInstance().getConfig().getHosts().getDevHost();
        }
        // Each level of the remote config is null-checked, so a partial remote config keeps the
        // host chosen above.
        if (AppContext.getInstance().getRemoteConfig() != null) {
            if (AppContext.getInstance().getRemoteConfig().getEndpoints() != null) {
                if (!TextUtils.isEmpty(AppContext.getInstance().getRemoteConfig().getEndpoints().getApiHost())) {
                    str = AppContext.getInstance().getRemoteConfig().getEndpoints().getApiHost();
                }
            }
        }
        return str;
    }

    @Override
    public C doInBackground(A... aArr) {
        try {
            // Catching Throwable keeps a failed request from crashing the worker thread; the
            // subclass callbacks then receive null.
            return doRequest(aArr);
        } catch (Throwable th) {
            Logger.logErrorWithTag(logTag, new StringBuilder(StringDecryptor.decrypt("")).append(th.toString()).toString());
            return null;
        }
    }

    public JSONObject buildJson(Context context) {
        // Always a new empty object; none of the request tasks here override it.
        return new JSONObject();
    }

    public boolean isConsumed() {
        return this.consumed;
    }

    public void setListener(LifecycleListener lifecycleListener) {
        this.listener = lifecycleListener;
    }

    @Override
    public void onPostExecute(C result) {
        // onFinish fires before any result handling, even when the result is null.
        if (this.listener != null) {
            this.listener.onFinish();
        }
        try {
            // A null result fails this check and goes straight on to super and the subclass
            // callback.
            if (result instanceof String) {
                MsgRespBean msgResp = new BaseResponse((String) result).getResponse();
                // A message whose show type equals the fixed string here is not shown and falls
                // through like any other result.
                if (msgResp != null && !StringDecryptor.decrypt("").equals(msgResp.getShowType())) {
                    this.consumed = ActivityUtils.showMessage(AppContext.getInstance().getCurrentActivity(), msgResp);
                    // This return only skips AsyncTask's own onPostExecute; subclasses call this
                    // method first and still run their callback afterwards.
                    return;
                }
            }
        } catch (Throwable th) {
            // Parsing or display errors are logged and ignored, so the result still reaches the
            // subclass callback.
            Logger.logErrorWithTag(logTag, new StringBuilder(StringDecryptor.decrypt("")).append(th.toString()).toString());
        }
        super.onPostExecute(result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (this.listener != null) {
            // Runs on the main thread before doInBackground starts.
            this.listener.onStart();
        }
    }
}
