/*
 * Provides two window helpers: one colours a single slice of a string, the other keeps a window
 * full screen by reapplying system UI flags.
 */
package app.util;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;

public class WindowUtils
{
  public static SpannableString highlightText (String text, String delimiter, int color)
  {
    SpannableString spanText = new SpannableString (text);

    int begin = 0;
    int end   = text.length ();

    // The delimiter is a regular expression, so characters such as '.' or '|' need escaping.
    String split[] = text.split (delimiter);

    // For "Pay *now* please" with delimiter "\*", split gives ["Pay ", "now", " please"], so begin
    // is 5 and end is 8, which colours "now". Without a match the whole text is coloured. The +1
    // skips exactly one character, so the delimiter is assumed to match one character.
    if (split != null && split.length > 1)
    {
      begin = split[0].length () + 1;
      end   = begin + split[1].length ();
    }

    spanText.setSpan (new ForegroundColorSpan(color), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    return spanText;
  }

  // Hides the navigation bar and reapplies the full-screen flags whenever the system UI visibility changes.
  public static void enableImmersiveMode (Window window)
  {
    window.getDecorView ().setSystemUiVisibility (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    // The listener ignores the reported visibility and always reapplies the full flag set, so bars
    // that a swipe reveals are hidden again.
    window.getDecorView ().setOnSystemUiVisibilityChangeListener
    (visibility ->
      {
        applySystemUiFlags (window, visibility);
      }
    );
  }

  // This snippet hides the system bars.
  public static void applySystemUiFlags (Window window, int visibility)
  {
    // Sticky immersive mode where available, low-profile full screen otherwise.
    int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
        : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;

    window.getDecorView ().setSystemUiVisibility (flags);
  }
}
