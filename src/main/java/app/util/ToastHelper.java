/*
 * Shows toasts that use a custom layout and are centred on screen. A single inflated view is
 * cached in a static field and reused by every toast, with its text label updated on each call.
 * showToastIfAllowed skips the toast when the given ApiTask reports that it is consumed.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnofen.aty.opuvuyy.R;

import app.request.ApiTask;

public class ToastHelper
{
  public static ConstraintLayout toastView;

  public static void showLongToast (Context context, String text)
  {
    showToast (context, text, true);
  }

  public static void showShortToast (Context context, String text)
  {
    showToast (context, text, false);
  }

  public static void showToast (Context context, String text, boolean longDuration)
  {
    // Inflate the layout on demand
    if (toastView == null)
    {
      // Inflated once with the first caller's context and then kept for the life of the process.
      toastView = (ConstraintLayout) View.inflate (context, R.layout.toast, null);
    }

    AppCompatTextView messageText = toastView.findViewById (R.id.toast_text);
    messageText.setText (text);
    Toast toast = null;
    if (longDuration)
      toast = Toast.makeText (context, text, Toast.LENGTH_LONG);
    else
      toast = Toast.makeText (context, text, Toast.LENGTH_SHORT);

    // setView replaces the default layout, so the text appears only through toast_text.
    toast.setView (toastView);
    toast.setGravity (Gravity.CENTER, 0, 0);
    toast.show ();
  }

  public static void showToastIfAllowed (ApiTask apiTask, Context context, String text)
  {
    if (apiTask == null)
    {
      showToast (context, text, false);
    }
    else if (!apiTask.isConsumed ())
    {
      showToast (context, text, false);
    }
  }
}
