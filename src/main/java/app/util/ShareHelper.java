/*
 * Builds an Intent that carries the given text as an extra and targets one package, then starts it
 * from the application context; both methods run the same steps. If the start fails, for example
 * when no matching activity is installed, the user sees a short toast and the error message is
 * logged.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import app.strings.StringDecryptor;

import app.core.AppContext;

public class ShareHelper
{
  public static final String TAG = "";

  public static void shareText (String text)
  {
    try
    {
      Intent shareIntent = new Intent (StringDecryptor.decrypt(""));
      shareIntent.setType (StringDecryptor.decrypt(""));
      shareIntent.setPackage (StringDecryptor.decrypt(""));
      // Needed because the context is the application's, not an Activity; without this flag
      // startActivity throws there.
      shareIntent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
      shareIntent.putExtra (StringDecryptor.decrypt(""), text);

      AppContext app = AppContext.getInstance ();
      Context context = app.getContext ();
      context.startActivity (shareIntent);
    }
    catch (Exception e)
    {
      ToastHelper.showShortToast (AppContext.getInstance ().getContext (), StringDecryptor.decrypt(""));
      Logger.logErrorWithTag (TAG, StringDecryptor.decrypt("") + e.getMessage ());
    }
  }

  public static void shareTextAlt (String text)
  {
    try
    {
      Intent shareIntent = new Intent (StringDecryptor.decrypt(""));
      shareIntent.setType (StringDecryptor.decrypt(""));
      shareIntent.setPackage (StringDecryptor.decrypt(""));
      shareIntent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
      shareIntent.putExtra (StringDecryptor.decrypt(""), text);

      AppContext app = AppContext.getInstance ();
      Context context = app.getContext ();
      context.startActivity (shareIntent);
    }
    catch (Exception e)
    {
      ToastHelper.showShortToast (AppContext.getInstance ().getContext (), StringDecryptor.decrypt(""));
      Logger.logErrorWithTag (TAG, StringDecryptor.decrypt("") + e.getMessage ());
    }
  }
}
