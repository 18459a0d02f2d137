/*
 * Stand-in for AppsFlyer's attribution SDK (com.appsflyer.AppsFlyerLib), which reports to its own
 * servers. Own code with only the members the app calls: it keeps one local id and sends nothing.
 */
package com.appsflyer;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private final String uid = UUID.randomUUID().toString();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }

    /**
     * Does nothing here, unlike the AppsFlyer SDK, which records the event and reports it.
     */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
