/*
 * Sets up a message page: the close button finishes the given activity, and a RetryRequestTask is
 * started at once on a shared cached executor. One instance is shared through Holder.
 */
package app.pages;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.ref.SoftReference;

import app.request.RetryRequestTask;
import app.util.ThreadHelper;
import app.view.MessagePageView;

public class PageLauncher {
    public MessagePageView binding;

    public static PageLauncher getInstance() {
        return Holder.getInstance();
    }

    public void setup(Activity activity, MessagePageView view) {
        Context context = activity.getApplicationContext();
        this.binding = view;

        view.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SoftReference<Activity> activitySoftReference = new SoftReference<Activity>(activity);
                Activity activity = activitySoftReference.get();
                activity.finish();
            }
        });

        // Runs the task off the main thread through executeOnExecutor, with the application
        // context, a null second argument and no parameters.
        new RetryRequestTask(context, null).executeOnExecutor(ThreadHelper.cachedExecutor, new Void[]{});

    }

    public static class Holder {
        public static PageLauncher INSTANCE = new PageLauncher();

        public static PageLauncher getInstance() {
            return INSTANCE;
        }
    }

}
