/*
 * Small thread helpers. isMainThread compares the calling thread's Looper with the main Looper;
 * checkNotMainThread throws IllegalStateException on the main thread; runInBackground passes the
 * task to ThreadHelper.
 */
package threading;

import android.os.Looper;

import app.util.ThreadHelper;

public class ThreadUtils {

    public static boolean isMainThread() {
        // A thread without a Looper gets null here and counts as not the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runInBackground(Runnable runnable) {
        ThreadHelper.runOnBackground(runnable);
    }

    public static void checkNotMainThread() {
        if (isMainThread()) {
            throw new IllegalStateException("must not run on the main thread");
        }
    }
}
