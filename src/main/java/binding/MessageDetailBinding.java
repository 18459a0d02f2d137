/*
 * Inflates the message detail layout and holds a back button, a close button and a title text.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/cmm_message_detail.xml.
 */
public final class MessageDetailBinding {
    public final FrameLayout rootView;
    public final View backButton;
    public final View closeButton;
    public final TextView titleText;

    private MessageDetailBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // Back and close are separate views, and this binding attaches a listener to neither,
        // leaving each action to the caller.
        this.backButton = rootView.findViewById(R.id.backButton);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.titleText = rootView.findViewById(R.id.titleText);
    }

    public static MessageDetailBinding inflate(LayoutInflater inflater) {
        // The FrameLayout root is cast directly, and the view comes back with no parent.
        return new MessageDetailBinding((FrameLayout) inflater.inflate(R.layout.cmm_message_detail, null, false));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
