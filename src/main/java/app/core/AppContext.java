package app.core;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: one instance, reachable from every screen.
 */
public class AppContext extends Application {
    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public boolean isDebug() {
        return false;
    }
}
