/*
 * Reads string settings from a private SharedPreferences file named after this class, through one
 * shared instance.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppContext;

// The app's stored settings (one preferences file).
public class SettingsStore {
    private static final SettingsStore INSTANCE = new SettingsStore();

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    // nonNull: answer "" instead of null when the key is not stored.
    public String getString(String key, boolean nonNull) {
        String value = prefs().getString(key, null);
        // A missing key gives "" when nonNull is true and null when it is false; a stored value,
        // even "", is returned unchanged.
        return value == null && nonNull ? "" : value;
    }

    private SharedPreferences prefs() {
        return AppContext.getInstance().getContext().getSharedPreferences(SettingsStore.class.getName(), Context.MODE_PRIVATE);
    }
}
