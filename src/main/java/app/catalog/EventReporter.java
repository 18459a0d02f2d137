package app.catalog;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import app.util.Logger;

public class EventReporter {

    public static void logAppsFlyerEvent(Context context, String eventName) {
        try {
            AppsFlyerLib.getInstance().logEvent(context, eventName, null);
        } catch (Throwable t) {
            Logger.logError(t.toString());
        }
    }
}
