/*
 * Calls ProviderInstaller at most once per process, using the application context. Later calls
 * return at once.
 */
package app.guard;

import com.google.android.gms.security.ProviderInstaller;

import app.core.AppContext;
import app.util.Logger;

// Gets the connection ready before the first call to the app's own host: brings the security
// provider up to date through Play services, once; a failure leaves the platform's provider.
public class NetworkGuard {
    private static volatile boolean ready;

    public static void ensureReady() {
        if (ready) {
            return;
        }
        try {
            ProviderInstaller.installIfNeeded(AppContext.getInstance().getContext());
        } catch (Throwable th) {
            Logger.logError(th.toString());
        }
        // ready is set even after a failure, so the install is never retried. Two threads arriving
        // together may both run it once.
        ready = true;
    }
}
