/*
 * Keeps typed references to the title, message and cancel/confirm views of the alternate
 * two-button dialog layout, found by id once after inflation.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/cmm_dialog_two_button_alt.xml.
 */
public final class TwoButtonAltDialogBinding {
    public final FrameLayout rootView;
    public final TextView titleView;
    public final TextView messageView;
    public final View cancelButton;
    public final View confirmButton;

    /**
     * Looks up the same ids as TwoButtonDialogBinding, but inside a different layout file.
     */
    private TwoButtonAltDialogBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.titleView = rootView.findViewById(R.id.titleView);
        this.messageView = rootView.findViewById(R.id.messageView);
        this.cancelButton = rootView.findViewById(R.id.cancelButton);
        this.confirmButton = rootView.findViewById(R.id.confirmButton);
    }

    public static TwoButtonAltDialogBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and casts the root to FrameLayout. A different root type throws
        // ClassCastException here.
        return new TwoButtonAltDialogBinding((FrameLayout) inflater.inflate(R.layout.cmm_dialog_two_button_alt, null, false));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
