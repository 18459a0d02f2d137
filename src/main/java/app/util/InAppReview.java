/*
 * Runs the Play in-app review flow in three asynchronous steps: requestReview asks a new
 * ReviewManager for a ReviewInfo, onRequestComplete picks an Activity and passes it on, and
 * launchReview shows the flow. Two JsonBodyTask requests are sent on ThreadHelper.cachedExecutor,
 * type 1001 before launching and type 1003 after a successful finish. No step runs past a failed
 * task, and errors thrown while setting up the request are only logged.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.strings.StringDecryptor;

import app.request.JsonBodyTask;

import app.core.AppContext;

public class InAppReview
{
  public static final String TAG = InAppReview.class.getName();

  public static void launchReview (Activity activity, ReviewManager reviewManager, ReviewInfo reviewInfo)
  {
    Context context = AppContext.getInstance ().getContext ();
    // The type-1001 request is sent before the flow is launched, and the launch does not wait for
    // its outcome.
    JsonBodyTask apiTask = new JsonBodyTask (context, null);
    apiTask.setType (1001);
    apiTask.executeOnExecutor (ThreadHelper.cachedExecutor);

    /* Create Basic Flow */
    Task<Void> flow = reviewManager.launchReviewFlow (activity, reviewInfo);

    /* Report once the flow has finished */
    flow.addOnCompleteListener (task -> onLaunchComplete (task));
  }

  public static void onLaunchComplete (Task task)
  {
    // Only a successful flow triggers the type-1003 request; a failed one ends without any report.
    if (task.isSuccessful ())
    {
      Context context = AppContext.getInstance ().getContext ();
      JsonBodyTask apiTask = new JsonBodyTask (context, null);
      apiTask.setType (1003);

      apiTask.executeOnExecutor (ThreadHelper.cachedExecutor);
    }
  }

  public static void onRequestComplete (Activity fragmentActivity, ReviewManager reviewManager, Task task)
  {
    if (task.isSuccessful ())
    {
      ReviewInfo reviewInfo = (ReviewInfo)task.getResult ();

      // With no Activity given, this falls back to the app's current Activity and then to
      // DeviceUtils' top Activity; neither result is checked before launchReview gets it.
      if (fragmentActivity == null)
      {
        AppContext appContext = AppContext.getInstance ();
        fragmentActivity = appContext.getCurrentActivity ();

        if (fragmentActivity == null)
        {
          fragmentActivity = DeviceUtils.getTopActivity ();
        }
      }

      launchReview (fragmentActivity, reviewManager, reviewInfo);
    }
  }

  public static void requestReview (Context context, Activity fragmentActivity)
  {
    try
    {
      /* Create Manager */
      ReviewManager reviewManager = ReviewManagerFactory.create (context);

      /* Send async request to google to start an InApp Review Flow */
      Task<ReviewInfo> requestFlow = reviewManager.requestReviewFlow ();

      /* Handle Response */
      requestFlow.addOnCompleteListener (task -> onRequestComplete (fragmentActivity, reviewManager, task));
    }
    catch (Throwable throwable)
    {
      Logger.logErrorWithTag (TAG, StringDecryptor.decrypt("OkwXKHRz") + throwable.toString ());
    }
  }
}
