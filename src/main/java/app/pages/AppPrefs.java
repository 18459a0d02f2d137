/*
 * Keeps one string value in a private SharedPreferences file, seeds it once on first launch, and
 * lets callers read it, overwrite it or add an integer amount to it as a number. Also picks a
 * random entry from a fixed table of fifty messages. Each preference method re-fetches the
 * preferences from the given Context into the shared static field before using them. Writes go
 * through apply, so they reach disk asynchronously but are visible at once to later reads in the
 * same process.
 */
package app.pages;

import android.content.Context;
import android.content.SharedPreferences;

import app.strings.StringDecryptor;

public class AppPrefs {

    public static SharedPreferences preferences;

    public static final String PREFS_NAME = StringDecryptor.decrypt("");
    public static final String FIRST_RUN_KEY = StringDecryptor.decrypt("");

    public static final String[] MESSAGES = {
            StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
    };

    // Метод для получения значения по ключу
    public static String getStoredValue(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    /**
     * Math.random lies in [0,1), so for min < max the cast truncates the result into [min, max-1].
     * For example, (0, 50) gives 0 to 49.
     */
    public static int randomInt(int min, int max) {
        return (int) (min + Math.random() * (max - min));
    }

    public static String randomMessage() {
        String result = StringDecryptor.decrypt("");
        int index = randomInt(0, 50);
        String[] messages = MESSAGES;
        // With fifty entries and an index from 0 to 49, this check always passes. The fallback
        // string is kept only if the index reaches the table length.
        if (index < messages.length) {
            result = messages[index];
        }
        return result;
    }

    // Метод для сохранения значения по ключу
    public static void saveString(Context context, String value) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(StringDecryptor.decrypt(""), value);
        editor.apply();
    }

    public static void onFirstLaunch(Context context, String initialValue) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The flag defaults to true when absent, so a fresh install counts as the first run.
        boolean isFirstRun = preferences.getBoolean(FIRST_RUN_KEY, true);

        if (isFirstRun) {
            // The value is seeded before the flag is cleared, through two separate editor commits.
            saveString(context, initialValue);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(FIRST_RUN_KEY, false);
            editor.apply();
        }
    }

    public static void addToStoredValue(Context context, int amount) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String str = preferences.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // Double.valueOf throws NumberFormatException for non-numeric text, and nothing is written
        // in that case.
        double value = Double.valueOf(str);

        value += amount;
        // Saved back through Double.toString, so "10" plus 5 becomes 15.0 and is stored as "15.0".
        // The value gains a decimal part after the first add.
        editor.putString(StringDecryptor.decrypt(""), Double.toString(value));
        editor.apply();
    }

}
