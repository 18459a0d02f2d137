/*
 * Serves as the Application singleton that owns the remote config and a set of small views over
 * it. In onCreate it stores the instance and registers two lifecycle trackers. It then starts
 * loadConfig, which fetches the config on a background executor and swaps it into the volatile
 * config field when parsing succeeds. The inner classes read that field on every call, so they
 * always see the latest config without being rebuilt. Several getters return the same object or
 * value under different names.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.AdConfigBean;
import app.config.AppConfigParser;
import app.model.ConfigResponse;
import app.model.LabeledText;
import app.model.Order;
import app.model.Profile;
import app.model.Record;
import app.model.UserInfo;
import app.model.WithdrawPageData;
import app.pages.FeatureFlags;
import app.request.ApiTask;
import app.request.InitTask;
import app.util.Logger;
import app.util.ThreadHelper;

/**
 * The app's Application: one instance, reachable from every screen.
 */
public class AppContext extends Application {
    public static final String TAG = AppContext.class.getName();
    private static AppContext instance;

    public static AppContext getInstance() {
        // Returns null until onCreate has run, so code running earlier, such as a static
        // initializer or a ContentProvider, must not rely on it.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before the trackers and loadConfig run, because code reached from
        // them may call getInstance().
        instance = this;
        registerActivityLifecycleCallbacks(app.catalog.ForegroundState.getInstance());
        registerActivityLifecycleCallbacks(activityTracker);
        loadConfig();
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    // ---- Data the loaders produce: config, session, stores, token, gson, current activity ----
    private final Gson gson = new Gson();
    /**
     * Starts as an empty WithdrawPageData so getters never see null. It is replaced as a whole
     * from the request callback; volatile lets other threads see the new object.
     */
    private volatile WithdrawPageData config = new WithdrawPageData();
    private final Session session = new Session();
    private final Settings settings = new Settings();
    private final Cache cache = new Cache();
    private final State state = new State();
    private final OrderStore orderStore = new OrderStore();
    private final Catalog catalog = new Catalog();
    private final Manager manager = new Manager();
    private Activity currentActivity;

    /**
     * Records the activity last created or resumed. On destroy it clears the field only when that
     * same activity is stored, so destroying a background activity keeps the foreground one.
     */
    private final ActivityLifecycleCallbacks activityTracker = new ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { currentActivity = activity; }
        public void onActivityStarted(Activity activity) { }
        public void onActivityResumed(Activity activity) { currentActivity = activity; }
        public void onActivityPaused(Activity activity) { }
        public void onActivityStopped(Activity activity) { }
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        public void onActivityDestroyed(Activity activity) { if (currentActivity == activity) currentActivity = null; }
    };

    // The app config load: InitTask fetches it, AppConfigParser reads it; a failed request keeps the empty config.
    public void loadConfig() {
        try {
            // Each call starts its own request with no guard. Two overlapping refreshes can finish
            // in either order, and the last one to parse wins.
            new InitTask(this, new ApiTask.ResultCallback() {
                public void onResult(String str, ApiTask apiTask) {
                    WithdrawPageData loaded = new AppConfigParser(str).getConfig();
                    // A null parse result keeps the previous config, so a failed refresh never
                    // blanks data that was already loaded.
                    if (loaded != null) {
                        config = loaded;
                        // The html packages the config lists are fetched (and unpacked) as it arrives
                        app.catalog.HtmlPackageManager.getInstance().fetchPackages(getContext(), loaded.getFiles());
                    }
                }
            }).executeOnExecutor(ThreadHelper.cachedExecutor);
        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG, e.toString());
        }
    }

    public WithdrawPageData getConfig() {
        return config;
    }

    public WithdrawPageData getRemoteConfig() {
        return config;
    }

    /**
     * getConfig, getRemoteConfig and getRewriteRule all return the same current object.
     */
    public WithdrawPageData getRewriteRule() {
        return config;
    }

    public String getServerUrl() {
        // Returns null while the config has no endpoints, for example before the first load
        // completes.
        return config.getEndpoints() == null ? null : config.getEndpoints().getUrl();
    }

    public String getAppId() {
        return getPackageName();
    }

    // The user's login token; the requests send it as their token header.
    public String getToken() {
        return FeatureFlags.getToken(getContext());
    }

    /**
     * The session id and the custom header are both the login token itself.
     */
    public String getSessionId() {
        return getToken();
    }

    public String getCustomHeader() {
        return getToken();
    }

    public Gson getGson() {
        return gson;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public Session getSession() {
        return session;
    }

    public Settings getSettings() {
        return settings;
    }

    public Cache getCache() {
        return cache;
    }

    public State getState() {
        return state;
    }

    public OrderStore getOrderStore() {
        return orderStore;
    }

    public Catalog getCatalog() {
        return catalog;
    }

    public Manager getManager() {
        return manager;
    }

    /**
     * Inner, not static: each accessor reads the outer config field when called, so a config swap
     * shows up on the next call.
     */
    public class Session {
        private final AtomicInteger retryCount = new AtomicInteger();
        private AdConfigBean adConfig;

        public UserInfo getUserInfo() { return config.getUserInfo(); }
        public UserInfo getAccount() { return config.getUserInfo(); }
        /**
         * When the config has no entries, a new empty list is returned each time; adding to it
         * changes nothing stored.
         */
        public List<Profile> getChannels() { return config.getEntries() == null ? new ArrayList<Profile>() : config.getEntries(); }
        /**
         * The ad config is created lazily from null on first request. It is not synchronized, so
         * two threads may each build one.
         */
        public AdConfigBean getAdConfig() { return adConfig != null ? adConfig : (adConfig = new AdConfigBean(null)); }
        public String getToken() { return AppContext.this.getToken(); }
        public AtomicInteger getRetryCount() { return retryCount; }
        /**
         * Session.refresh, Cache.flush and Manager.update all just start another loadConfig
         * request.
         */
        public void refresh() { loadConfig(); }
    }

    public class Settings {
        public LabeledText getLimits() { return config.getSecondary(); }
    }

    public class Cache {
        public List<ConfigResponse> getConfigList() { return config.getRules(); }
        public void flush() { loadConfig(); }
    }

    public class State {
        public LabeledText getLabel() { return config.getPrimary(); }
    }

    public class OrderStore {
        private Order currentOrder;

        /**
         * A saved order takes precedence; until one is saved, the config's detail is returned.
         */
        public Order getCurrentOrder() { return currentOrder != null ? currentOrder : config.getDetail(); }
        public void saveOrder(Order order) { this.currentOrder = order; }
    }

    public class Catalog {
        public List<Record> getArticles() { return config.getItems() == null ? new ArrayList<Record>() : config.getItems(); }
    }

    public class Manager {
        public void update() { loadConfig(); }
    }
}
