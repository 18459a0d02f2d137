/*
 * Opens a url with a view intent, adding the new task flag only when asked, and logs any failure
 * instead of throwing it.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppLauncher {

    // Opens a store link; newTask when the context is not an Activity
    public static void openInStore(Context context, String url, boolean newTask) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Throwable t) {
            // Reached when no app handles the url or parsing fails; nothing opens.
            Logger.logError(t.toString());
        }
    }
}
