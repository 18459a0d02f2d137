/*
 * Starts a view intent for a url, either directly or through a chooser, and logs the error instead
 * of throwing when that fails.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ActivityLauncher {

    // Opens the url in the device's browser
    public static void openUrl(Context context, String title, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed because the context may not be an Activity; starting an activity from another
            // kind of context without this flag fails.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable t) {
            Logger.logError(t.toString());
        }
    }

    // Lets the user choose the app that opens the url, under the title
    public static void openWebUrl(Context context, String title, String url) {
        try {
            Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), title);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (Throwable t) {
            // If no app can open the url or the url cannot be parsed, the error is logged and
            // nothing opens.
            Logger.logError(t.toString());
        }
    }
}
