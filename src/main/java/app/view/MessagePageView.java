/*
 * Inflates the message page and keeps only its root and close button.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/page_message.xml.
 */
public final class MessagePageView {
    public final LinearLayout rootView;
    public final View closeButton;

    private MessagePageView(LinearLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.closeButton);
    }

    public static MessagePageView inflate(LayoutInflater inflater) {
        // The root is cast to LinearLayout, so page_message must have one at its top or this
        // throws ClassCastException.
        return new MessagePageView((LinearLayout) inflater.inflate(R.layout.page_message, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
