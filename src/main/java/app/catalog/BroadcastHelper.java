/*
 * Listens for two intent actions with one BroadcastReceiver registered on the application context.
 * The action names are decrypted once, when the class loads. The instance comes from a holder
 * singleton, so register and unregister work on the same receiver object. Any error from
 * registering, unregistering or handling an intent is caught and logged under the class-name tag
 * instead of thrown.
 */
package app.catalog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.strings.StringDecryptor;
import app.util.Logger;

public class BroadcastHelper {
    /**
     * Fully qualified class name, used as the log tag.
     */
    public static final String LOG_TAG = BroadcastHelper.class.getName();

    /**
     * Assigned once in the static block below; these two are the only actions added to the filter.
     */
    public static final String ACTION_UPDATE;
    public static final String ACTION_REFRESH;

    static {
        // only some of the decoded values are kept
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        ACTION_UPDATE = StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        ACTION_REFRESH = StringDecryptor.decrypt("");
    }

    public static String getLogTag(){
        return LOG_TAG;
    }

    public static class Holder {
        public static BroadcastHelper INSTANCE = new BroadcastHelper();
        public static BroadcastHelper getInstance() {
            return Holder.INSTANCE;
        }
    }

    public static BroadcastHelper getInstance(){
        return BroadcastHelper.Holder.getInstance();
    }

    /**
     * Created with the instance and never replaced, so each register and unregister call passes
     * this same object.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        // Extra keys are decrypted once for each receiver instance, when it is constructed.
        public final String EXTRA_KEY = StringDecryptor.decrypt("");
        public final String EXTRA_REFRESH = StringDecryptor.decrypt("");
        public final String EXTRA_UPDATE;

        {
            StringDecryptor.decrypt("");
            EXTRA_UPDATE = StringDecryptor.decrypt("");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent with no action makes getAction return null, and the NullPointerException
            // that follows is caught below and logged at info level.
            try {
                String action = intent.getAction();
                // the comparison results are not acted on
                if (action.equals(StringDecryptor.decrypt(""))) {
                    // getStringExtra returns null when the extra is absent, which is why both
                    // checks below test for null.
                    String msgExtra = intent.getStringExtra(EXTRA_KEY);
                    if (null != msgExtra) {
                        msgExtra.equals(EXTRA_REFRESH);
                    }
                    if (null != msgExtra) {
                        msgExtra.equals(EXTRA_UPDATE);
                    }
                }
                action.equals(StringDecryptor.decrypt(""));
                action.equals(StringDecryptor.decrypt(""));
                action.equals(StringDecryptor.decrypt(""));
                action.equals(StringDecryptor.decrypt(""));
                action.equals(StringDecryptor.decrypt(""));
            } catch (Throwable throwable) {
                Logger.logInfoWithTag(getLogTag(), "" + throwable.toString());
            }
        }
    };

    /**
     * Android throws IllegalArgumentException for a receiver that is not registered, so calling
     * this twice only produces a logged error.
     */
    public void unregister(Context context) {
        try {
            if (null != this.receiver) {
                context.getApplicationContext().unregisterReceiver(this.receiver);
            }
        } catch (Throwable throwable) {
           Logger.logErrorWithTag(LOG_TAG, StringDecryptor.decrypt("") + throwable.toString());
        }
    }

    /**
     * The filter matches either action; registering on the application context keeps the receiver
     * active after the calling activity ends, until unregister.
     */
    public void register(Context context){
        try{
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_UPDATE);
            intentFilter.addAction(ACTION_REFRESH);
            context.getApplicationContext().registerReceiver(this.receiver, intentFilter);
        }catch (Throwable throwable){
            Logger.logErrorWithTag(LOG_TAG, StringDecryptor.decrypt("") + throwable.toString());
        }
    }
}
