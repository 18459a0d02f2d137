/*
 * Gathers device and app facts for the rest of the program: screen size and density, package
 * version data, country and locale, device identifiers, the foreground activity, and whether a
 * named binary is found on the system path. Two identifiers are cached in static fields. androidId
 * comes from Settings.Secure, or is replaced by a random UUID kept in PreferenceStore when
 * unusable. uniqueId is fetched by RemoteStringFetcher. getUniqueId does not fetch on the main
 * thread: there it schedules loadUniqueId in the background and returns what is cached, while
 * loadUniqueId serializes fetches under lock. getChannel fills the same uniqueId field.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import app.strings.StringDecryptor;

import threading.ThreadUtils;

public class DeviceUtils {

    public static final String TAG;
    public static String androidId;
    public static String uniqueId;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation: 10dp at density 2.75 gives 27.5
     * + 0.5 = 28.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Unlike dp2px, this truncates: 10 at density 2.75 gives 27.
     */
    public static int toPixels(Context context, int value) {
        return (int)(value * getDensity(context));
    }

    public static String getChannel(Context context) {
        try {
            // Runs only when uniqueId is null. The assignment inside the condition first loads the
            // stored value, and the remote query and store happen only when that is empty too. A
            // non-null empty uniqueId skips the block and is returned as is.
            if (uniqueId == null && TextUtils.isEmpty(uniqueId = PreferenceStore.getString(context, StringDecryptor.decrypt("")))) {
                uniqueId = RemoteStringFetcher.queryRemoteString(context);
                PreferenceStore.putString(context, StringDecryptor.decrypt(""), uniqueId);
            }
        } catch (Throwable th) {
        }
        return uniqueId;
    }

    /**
     * On the main thread the first call returns "", because the background load has not finished.
     * Later calls see the value once setUniqueId has stored it.
     */
    public static String getUniqueId(final Context context) {
        if (TextUtils.isEmpty(uniqueId)) {
            try {
                if (ThreadUtils.isMainThread()) {
                    ThreadUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            DeviceUtils.setUniqueId(loadUniqueId(context));
                        }
                    });
                } else {
                    // Off the main thread the fetch runs inline, so the caller waits for it.
                    uniqueId = loadUniqueId(context);
                }
            } catch (Throwable e) {
                Logger.logError(e.toString());
            }
        }
        if (TextUtils.isEmpty(uniqueId)) {
            return "";
        }
        return uniqueId;
    }

    public static String getDeviceId(Context context) {
        try {
            if (TextUtils.isEmpty(androidId)) {
                androidId = Settings.Secure.getString(context.getContentResolver(), StringDecryptor.decrypt(""));
            }
            // The id counts as unusable when it is null, empty, or equal (ignoring case) to a
            // fixed value. In that case a stored fallback is used, or a new one is generated.
            if (androidId == null || "".equals(androidId) || androidId.toLowerCase().equals(StringDecryptor.decrypt(""))) {
                if (TextUtils.isEmpty(androidId = PreferenceStore.getString(context, StringDecryptor.decrypt("")))) {
                    // A random UUID, with a fixed substring removed, is stored so that later runs
                    // return the same fallback.
                    androidId = UUID.randomUUID().toString().replace(StringDecryptor.decrypt(""), "");
                    PreferenceStore.putString(context, StringDecryptor.decrypt(""), androidId);
                }
            }
        } catch (Throwable th) {
        }
        return androidId;
    }

    public static int getVersionCode(Context context) {
        try {
            // Any failure in the package lookup returns 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Throwable e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            return  StringDecryptor.decrypt("");
        }
    }

    // The id this install runs under: its package name
    public static String resolveAppId(Context context) {
        return context.getPackageName();
    }

    public static String getCountryCode(Context context) {
        String countryCode = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt(""));
            if (telephonyManager != null) {
                // Uses the SIM's country code, upper-cased. An exception here leaves the code
                // empty and falls through to the locale.
                countryCode = telephonyManager.getSimCountryIso().toUpperCase();
            }
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(countryCode)) {
            // Falls back to the default locale's country: a device in en_US with no SIM gives
            // "US".
            return Locale.getDefault().getCountry().toString().toUpperCase();
        }
        return countryCode;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static String getLocaleString(Context context) {
        Locale locale = Locale.getDefault();
        // Language and country are lower-cased before being formatted.
        return String.format(StringDecryptor.decrypt(""), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static List<String> getSystemPaths() {
        return Arrays.asList(System.getenv(StringDecryptor.decrypt("")).split(StringDecryptor.decrypt("")));
    }

    // Reads the activity records through reflection and returns the first one that is not paused.
    public static Activity getTopActivity() {
        try {
            Class<?> activityThreadClass = Class.forName(StringDecryptor.decrypt(""));
            Object activityThread = activityThreadClass.getMethod(StringDecryptor.decrypt("")).invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField(StringDecryptor.decrypt(""));
            activitiesField.setAccessible(true);
            // Before KitKat the field is read as a HashMap, and from KitKat on as an ArrayMap.
            // Both are Maps, so the loop below works either way.
            Map activities = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? (HashMap) activitiesField.get(activityThread) : (ArrayMap) activitiesField.get(activityThread);
            // Null is also returned when every record is paused or any reflection step throws.
            if (activities.size() < 1) {
                return null;
            }
            // If several records are unpaused, the map's iteration order decides which activity is
            // returned.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField(StringDecryptor.decrypt(""));
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField(StringDecryptor.decrypt(""));
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception exception) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + exception.toString());
        }
        return null;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Any lookup failure, including a package that is not found, is reported as not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SHARED_LIBRARY_FILES);
            installed = true;
            return installed;
        } catch (Exception e) {
            return installed;
        }
    }

    public static boolean isRooted() {
        return hasSuBinary();
    }

    public static boolean fileExists(String file) {
        boolean exists = false;
        try {
            // A null path throws here; the exception is logged and false is returned.
            exists = new File(file).exists();
        } catch (Exception ex) {
            Logger.logInfoWithTag(TAG, StringDecryptor.decrypt("") + ex.toString());
        }
        return exists;
    }

    // Returns the directories (from the given list or the system path) that contain the named file.
    public static List<String> findExistingPaths(String name, List<String> paths) {
        List<String> existingPaths = new ArrayList();
        if (paths == null) {
            paths = getSystemPaths();
        }
        for (String path : paths) {
            // Each entry is made to end with a fixed suffix before the name is appended, so
            // entries with and without it are checked the same way.
            if (!path.endsWith(StringDecryptor.decrypt(""))) {
                path = path + StringDecryptor.decrypt("");
            }
            if (fileExists(path + name)) {
                existingPaths.add(path);
            }
        }
        return existingPaths;
    }

    public static boolean hasSuBinary() {
        // Passing a null list makes findExistingPaths search the directories from getSystemPaths.
        if (findExistingPaths(StringDecryptor.decrypt(""), null).size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * The background task in getUniqueId stores its result here. The argument is returned so the
     * call can be chained.
     */
    public static String setUniqueId(String uniqueId) {
        DeviceUtils.uniqueId = uniqueId;
        return uniqueId;
    }

    /**
     * Guards loadUniqueId so that concurrent background loads make only one remote query.
     */
    public static Object lock = new Object();

    public static String loadUniqueId(final Context context) {
        ThreadUtils.checkNotMainThread();
        synchronized (lock) {
            try {
                // Checked again inside the lock, so a thread that was waiting returns the value
                // another thread has just fetched.
                if (!TextUtils.isEmpty(uniqueId)) {
                    return uniqueId;
                }
                uniqueId = RemoteStringFetcher.queryRemoteString(context);
            } catch (Exception ex) {
                Logger.logError(ex.toString());
            }
        }
        return uniqueId;
    }

    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        TAG = DeviceUtils.class.getName();
        // Both ids start unset, so the first getDeviceId and getUniqueId calls load them.
        DeviceUtils.androidId = null;
        DeviceUtils.uniqueId = null;
    }
}
