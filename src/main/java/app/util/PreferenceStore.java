/*
 * Wraps one private SharedPreferences file with typed getters and setters. Getters fall back to
 * false, 0 or an empty string for a missing key. Writes go through an editor with apply, and any
 * Throwable raised while writing is logged under the class name instead of being passed to the
 * caller.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.strings.StringDecryptor;

public class PreferenceStore
{
  public static final String TAG = PreferenceStore.class.getName();
  /**
   * Decrypted once at class load, so every accessor opens the same file through getPrefs.
   */
  public static final String prefsFileName = StringDecryptor.decrypt("");

  static
  {
    StringDecryptor.decrypt("");
    StringDecryptor.decrypt("");
  }

  public static SharedPreferences getPrefs (Context context)
  {
    return context.getSharedPreferences (prefsFileName, Context.MODE_PRIVATE);
  }

  /**
   * A missing key reads as false; use getBooleanOrDefault when a missing key should mean true.
   */
  public static boolean getBoolean (Context context, String key)
  {
    return getPrefs (context).getBoolean (key, false);
  }

  public static boolean getBooleanOrDefault (Context context, String key, boolean defaultValue)
  {
    return getPrefs (context).getBoolean (key, defaultValue);
  }

  public static int getInt (Context context, String key)
  {
    return getPrefs (context).getInt (key, 0);
  }

  public static void putBoolean (Context context, String key, boolean value)
  {
    try
    {
      SharedPreferences.Editor editor = getPrefs (context).edit ();
      editor.putBoolean (key, value);
      // apply updates the in-memory copy at once and writes to disk in the background, so a read
      // right after this sees the new value.
      editor.apply ();
    }
    catch (Throwable e)
    {
      Logger.logErrorWithTag (TAG, StringDecryptor.decrypt("") + e.toString ());
    }
  }

  public static String getString (Context context, String key)
  {
    // A missing key yields an empty string, so callers can't tell it apart from a stored empty
    // value.
    return getPrefs (context).getString (key, "");
  }

  public static void putInt (Context context, String key, int value)
  {
    try
    {
      SharedPreferences.Editor editor = getPrefs (context).edit ();
      editor.putInt (key, value);
      editor.apply ();
    }
    catch (Throwable e)
    {
      Logger.logErrorWithTag (TAG, StringDecryptor.decrypt("") + e.toString ());
    }
  }

  public static void putLong (Context context, String key, long value)
  {
    try
    {
      SharedPreferences.Editor editor = getPrefs (context).edit ();
      editor.putLong (key, value);
      editor.apply ();
    }
    catch (Throwable e)
    {
      Logger.logErrorWithTag (TAG, StringDecryptor.decrypt("") + e.toString ());
    }
  }

  public static void putString (Context context, String key, String value)
  {
    try
    {
      SharedPreferences.Editor editor = getPrefs (context).edit ();
      editor.putString (key, value);
      editor.apply ();
    }
    catch (Throwable e)
    {
      Logger.logErrorWithTag (TAG, StringDecryptor.decrypt("") + e.toString ());
    }
  }
}
