/*
 * Returns a fresh random UUID string on each call, built locally without reading the context or
 * fetching anything.
 */
package app.util;

import android.content.Context;

import java.util.UUID;

// The device's id string for the channel/unique id; made on the device (DeviceUtils keeps it).
public class RemoteStringFetcher {

    public static String queryRemoteString(Context context) throws Exception {
        return UUID.randomUUID().toString();
    }
}
