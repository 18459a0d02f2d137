/*
 * Static helpers for activities, where logEvent sends an event name to EventReporter's AppsFlyer
 * logger with the shared application context.
 */
package app.catalog;

import android.app.Activity;

import app.core.AppContext;

public class ActivityHelper {
    public static void prepare(Activity activity){
    }

    public static void logEvent(String eventName, String eventValue){
        EventReporter.logAppsFlyerEvent(
                AppContext.getInstance().getContext(),
                eventName
        );
    }
}
