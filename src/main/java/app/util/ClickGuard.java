/*
 * Filters repeated clicks using one last-click time and view id shared by all views.
 */
package app.util;

import android.view.View;

public class ClickGuard {
    public static final long MIN_INTERVAL = 500;
    private static long lastClickTime;
    private static int lastViewId = View.NO_ID;

    // True when the same view was clicked again within MIN_INTERVAL ms
    public static boolean isFastDoubleClick(View view) {
        long now = android.os.SystemClock.elapsedRealtime();
        int id = view == null ? View.NO_ID : view.getId();
        // Every call records its time, so taps on one view at t, t+400 and t+800 ms count as fast
        // after the first.
        boolean fast = id == lastViewId && now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        lastViewId = id;
        return fast;
    }
}
