/*
 * Sends a named event with no extra values through the shared AppsFlyer instance.
 */
package app.catalog;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

/**
 * Reports app events to AppsFlyer.
 */
public class EventReporter {

    public static void logAppsFlyerEvent(Context context, String eventName) {
        AppsFlyerLib.getInstance().logEvent(context, eventName, null);
    }
}
