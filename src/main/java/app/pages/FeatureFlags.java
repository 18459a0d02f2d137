/*
 * Named getters and setters over PreferenceStore for two boolean flags, an active flag, a user
 * name, a token and a value, each bound to one key constant. Only the value has write-once logic:
 * setValueIfAbsent writes it only when the stored value is empty. Method names don't all match
 * their keys. isLegacyMode reads the key that setFlagAlpha writes, and isFlagBeta reads the key
 * that setFlagBeta writes.
 */
package app.pages;

import android.content.Context;

import app.strings.StringDecryptor;

import app.util.PreferenceStore;

public class FeatureFlags {
    public static final String KEY_FLAG_ALPHA = StringDecryptor.decrypt("");
    public static final String KEY_FLAG_BETA = StringDecryptor.decrypt("");
    public static final String KEY_USER_NAME = StringDecryptor.decrypt("");
    public static final String KEY_TOKEN = StringDecryptor.decrypt("");
    public static final String KEY_VALUE = StringDecryptor.decrypt("");
    public static final String KEY_ACTIVE = StringDecryptor.decrypt("");

    public static boolean isFlagBeta(Context context) {
        return PreferenceStore.getBoolean(context, KEY_FLAG_BETA);
    }

    public static String getValue(Context context) {
        return PreferenceStore.getString(context, KEY_VALUE);
    }

    public static boolean isActive(Context context) {
        return PreferenceStore.getBoolean(context, KEY_ACTIVE);
    }

    public static boolean isLegacyMode(Context context) {
        return PreferenceStore.getBoolean(context, KEY_FLAG_ALPHA);
    }

    public static String getToken(Context context) {
        return PreferenceStore.getString(context, KEY_TOKEN);
    }

    public static String getUserName(Context context) {
        return PreferenceStore.getString(context, KEY_USER_NAME);
    }

    public static void setValueIfAbsent(Context context, String value) {
        String storedValue = getValue(context);
        // Calls length directly on the stored value, so this throws if getValue returns null. A
        // non-empty stored value is left untouched, e.g. a stored "abc" survives a later call with
        // "xyz".
        if (storedValue.length() > 0) {
        } else {
            // Reached only when the stored value is empty, so the first non-empty value written
            // here wins.
            PreferenceStore.putString(context, KEY_VALUE, value);
        }
    }

    public static void setActive(Context context, boolean value) {
        // Overwrites unconditionally, unlike setValueIfAbsent.
        PreferenceStore.putBoolean(context, KEY_ACTIVE, value);
    }

    public static void setFlagAlpha(Context context, boolean value) {
        PreferenceStore.putBoolean(context, KEY_FLAG_ALPHA, value);
    }

    public static void setFlagBeta(Context context, boolean value) {
        PreferenceStore.putBoolean(context, KEY_FLAG_BETA, value);
    }

    public static void setUserName(Context context, String value) {
        PreferenceStore.putString(context, KEY_USER_NAME, value);
    }

    public static void setToken(Context context, String value) {
        // Overwrites any stored token without checking what was there before.
        PreferenceStore.putString(context, KEY_TOKEN, value);
    }

}
