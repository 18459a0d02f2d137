/*
 * Base activity for the others here, adding window and input behaviour that every subclass
 * inherits. On Android 8.0 only, onCreate checks by reflection whether the window theme is
 * translucent, and if so clears the activity's fixed screen orientation before the base onCreate
 * runs. A touch going down outside a focused EditText may hide the soft keyboard. getResources
 * rescales metrics to a 720-unit design width and resets any non-default font scale, so text size
 * ignores the system font setting.
 */
package com.galnofen.aty.opuvu.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.KeyboardUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.strings.StringDecryptor;

import app.catalog.ForegroundState;

import app.util.Logger;

public class NorActivity extends Activity {
    public static final String TAG = NorActivity.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // On Android 8.0 a translucent activity gets its screen orientation unlocked
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                if (isTranslucent()) {
                    unlockOrientation(this);
                }
            }
        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + e.toString());
        }
        // Reached even when the orientation check throws, since that failure is only logged.
        super.onCreate(savedInstanceState);
    }

    public final boolean isTranslucent() {
        boolean isTranslucent = false;
        TypedArray ta = null;
        try {
            // Reads a static int array of style attribute ids from a class and field whose names
            // are decrypted at run time, then obtains the theme's values for them.
            int[] windowAll = (int[]) Class.forName(StringDecryptor.decrypt("")).getField(StringDecryptor.decrypt("")).get(null);
            ta = obtainStyledAttributes(windowAll);
            // Looks up a public static ActivityInfo method taking a TypedArray; it is invoked with
            // a null receiver, and its Boolean result becomes the answer.
            Method method = ActivityInfo.class.getMethod(StringDecryptor.decrypt(""), TypedArray.class);
            method.setAccessible(true);
            isTranslucent = (Boolean) method.invoke(null, ta);
            method.setAccessible(false);
        } catch (Exception e) {
            // Any reflection failure is logged and the method returns false, so the orientation is
            // left alone.
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + e.toString());
        } finally {
            // Recycled in finally, so the TypedArray is released even when the invocation throws.
            if (ta != null) {
                ta.recycle();
            }
        }
        return isTranslucent;
    }

    public static void unlockOrientation(Activity activity) {
        try {
            // Reads the activity's ActivityInfo from an Activity field looked up by name and sets
            // its orientation to unspecified; failures are only logged.
            Field field = Activity.class.getDeclaredField(StringDecryptor.decrypt(""));
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(activity);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + e.toString());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a drag or release never hides the keyboard; every event
        // is still passed on to the base dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(getWindow());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public final boolean shouldHideKeyboard(View v, MotionEvent event) {
        try {
            if ((v instanceof EditText)) {
                int[] l = {0, 0};
                v.getLocationInWindow(l);
                int left = l[0];
                int top = l[1];
                int bottom = top + v.getHeight();
                int right = left + v.getWidth();
                // Strict comparisons make the edges count as outside: for an EditText at (100,
                // 200) sized 300 by 80, a touch at (150, 250) keeps the keyboard, while one at
                // (100, 250) counts as outside.
                if (event.getX() > left && event.getX() < right
                        && event.getY() > top && event.getY() < bottom) {
                    // click edit text area not hide
                    return false;
                } else {
                    // An outside touch hides the keyboard only while ForegroundState reports not
                    // foreground.
                    if (ForegroundState.getInstance().isForeground()) {
                        return false;
                    }
                    return true;
                }
            }
        } catch (Throwable throwable) {
            Logger.logErrorWithTag(TAG, "");
        }
        // Focus that is not an EditText, including null, and any throwable all give false.
        return false;
    }

    @Override
    public Resources getResources() {
        // AdaptScreenUtils rescales the display metrics so the screen width equals 720 design
        // units.
        Resources result = AdaptScreenUtils.adaptWidth(super.getResources(), 720);
        // Any font scale other than 1 is replaced by a default configuration, which puts fontScale
        // back to 1.
        if (result.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            result.updateConfiguration(configuration, result.getDisplayMetrics());
        }
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        if (config.fontScale != 1) {
            // Called for its side effect of resetting the font scale in the resources.
            getResources();
        }
        super.onConfigurationChanged(config);
    }
}
