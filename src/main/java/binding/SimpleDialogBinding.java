/*
 * Keeps typed references to the views of the one-message dialog layout, found by id once after
 * inflation.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/cmm_dialog_simple.xml.
 */
public final class SimpleDialogBinding {
    public final FrameLayout rootView;
    public final View closeButton;
    public final TextView messageView;
    public final View okButton;

    private SimpleDialogBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.messageView = rootView.findViewById(R.id.messageView);
        this.okButton = rootView.findViewById(R.id.okButton);
    }

    public static SimpleDialogBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent. The caller must attach getRoot() itself, and the cast needs a
        // FrameLayout root.
        return new SimpleDialogBinding((FrameLayout) inflater.inflate(R.layout.cmm_dialog_simple, null, false));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
