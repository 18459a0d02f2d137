package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper
{
  public static Handler mainHandler = new Handler (Looper.getMainLooper ());
  public static final ExecutorService backgroundExecutor = Executors.newFixedThreadPool (8);
  public static final ExecutorService cachedExecutor = Executors.newCachedThreadPool ();

  /**
   *
   * @param runnable Task to execute.
   * @param milliseconds Wait these milliseconds before running the task.
   */
  public static void postOnMainDelayed (Runnable runnable, long milliseconds)
  {
    try
    {
      if (milliseconds <= 0)
        mainHandler.post (runnable);
      else
        mainHandler.postDelayed (runnable, milliseconds);
    }
    catch (Throwable e)
    {

    }
  }

  /**
   * @param runnable Task to execute
   */
  public static void runOnBackground (Runnable runnable)
  {
    runOnBackgroundDelayed (runnable, 0);
  }

  /**
   *
   * @param task Task to execute.
   * @param milliseconds Wait these milliseconds before running the task.
   */
  public static void runOnBackgroundDelayed (Runnable task, long milliseconds)
  {
    try
    {
      if (milliseconds <= 0)
        backgroundExecutor.execute (task);
      else
        mainHandler.postDelayed (new Runnable () // Called on main thread. Function within will be run on background thread.
        {
          @Override
          public void run ()
          {
            backgroundExecutor.execute (task);
          }
        }, milliseconds);
    }
    catch (Throwable e)
    {

    }
  }

  public static void postOnMain (Runnable runnable)
  {
    postOnMainDelayed (runnable, 0);
  }
}
