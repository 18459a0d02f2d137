/*
 * Counts how many of the app's activities are between onStart and onStop, so isForeground can
 * report whether any of them is visible. The single shared instance has to be registered as
 * lifecycle callbacks before the counter moves. All other callbacks are ignored.
 */
package app.catalog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Whether one of the app's activities is started; AppContext registers it.
 */
public class ForegroundState implements Application.ActivityLifecycleCallbacks {
    private static final ForegroundState INSTANCE = new ForegroundState();
    /**
     * Changed only from lifecycle callbacks, which arrive on the main thread, so it has no
     * synchronization.
     */
    private int startedCount;

    public static ForegroundState getInstance() {
        return INSTANCE;
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count at zero or above when a stop arrives for an activity whose
        // start was never counted, for example one started before registration.
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
