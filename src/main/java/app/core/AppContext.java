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
        registerActivityLifecycleCallbacks(app.catalog.ForegroundState.getInstance());
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public boolean isDebug() {
        return false;
    }

    // --- issue 4 (ActivityUtils, helpers, adapters) ---
    // The id the app is installed under (LocaleStrings compares it)
    public String getAppId() {
        return getPackageName();
    }

    public final app.model.ConfigHolder config = new app.model.ConfigHolder();
    public final app.model.AppCache cache = new app.model.AppCache();
    public final app.model.Session session = new app.model.Session();

    public app.model.ConfigHolder getConfig() {
        return config;
    }

    public app.model.AppCache getCache() {
        return cache;
    }

    public app.model.Session getSession() {
        return session;
    }
}
