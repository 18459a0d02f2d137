/*
 * Runs the app's real startup path under Robolectric and dumps the resulting window's view tree to
 * standard output.
 */
package com.galnofen.aty.opuvu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the app under Robolectric as Android starts it (the manifest's application,
 * then its launcher activity) and prints what the screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the launcher activity declared in the manifest. The next
        // line needs this intent and its component to be non-null and throws otherwise.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity, so the
        // builder below is always given an Activity type.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling runs what setup posted to the main looper, so the printed tree reflects those
        // results.
        ShadowLooper.idleMainLooper();
        System.out.println("Application: " + context.getClass().getName());
        System.out.println("Launcher activity: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Prints depth first, one line per view, with children indented two more spaces than their
     * parent. A view that is not VISIBLE is skipped along with its whole subtree. For example, a
     * visible FrameLayout holding a TextView with id title and text Hi prints "FrameLayout", then
     * "  TextView #title \"Hi\"".
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
