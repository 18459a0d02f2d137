/*
 * Swaps a null text for an empty string and then hands off to ShadowToast.makeText, so such toasts
 * are still recorded and counted by ShadowToast.shownToastCount.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Android's Toast.makeText takes a null text (the toast shows nothing); Robolectric's shadow throws on it.
 * The app's failure branches toast a server message that is null when a request fails, so the tests use
 * this shadow (robolectric.properties) to behave as a device does.
 */
@Implements(Toast.class)
public class NullTextToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Non-null text passes through unchanged, and so does the duration.
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
