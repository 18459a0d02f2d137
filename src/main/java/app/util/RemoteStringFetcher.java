package app.util;

import android.content.Context;

import java.util.UUID;

/**
 * Source of the device's unique id for DeviceUtils (getChannel, loadUniqueId), which calls it off the
 * main thread and keeps the result in its preferences.
 */
public class RemoteStringFetcher {

    public static String queryRemoteString(Context context) throws Exception {
        ThreadHelper.checkNotMainThread();
        return UUID.randomUUID().toString();
    }
}
