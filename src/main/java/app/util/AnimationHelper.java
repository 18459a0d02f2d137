/*
 * Starts and stops an endless rotation on a view.
 */
package app.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationHelper {

    // Turns the view round its centre until stopAnimation
    public static void startSpinLoop(View view) {
        // Pivots of 0.5 relative to self place the centre of rotation at half the view's width and
        // half its height.
        RotateAnimation spin = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000);
        spin.setRepeatCount(Animation.INFINITE);
        // Linear timing keeps the speed constant at one turn per 1000 ms, with no slowdown at each
        // repeat.
        spin.setInterpolator(new LinearInterpolator());
        view.startAnimation(spin);
    }

    public static void stopAnimation(View view) {
        view.clearAnimation();
    }
}
