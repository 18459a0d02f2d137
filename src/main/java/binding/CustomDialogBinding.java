/*
 * Inflates the custom dialog layout and holds its close button, icon, title and message texts, a
 * button list and a spinner view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/cmm_dialog_custom.xml.
 */
public final class CustomDialogBinding {
    public final ConstraintLayout rootView;
    public final View closeButton;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView messageView;
    /**
     * Buttons sit in a RecyclerView rather than in fixed views, so their number depends on
     * whatever adapter the caller supplies.
     */
    public final RecyclerView buttonRecycler;
    public final View spinnerView;

    private CustomDialogBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.iconView = rootView.findViewById(R.id.iconView);
        this.titleView = rootView.findViewById(R.id.titleView);
        this.messageView = rootView.findViewById(R.id.messageView);
        this.buttonRecycler = rootView.findViewById(R.id.buttonRecycler);
        this.spinnerView = rootView.findViewById(R.id.spinnerView);
    }

    public static CustomDialogBinding inflate(LayoutInflater inflater) {
        // The ConstraintLayout root comes back with no parent and no parent layout params until
        // the caller adds it somewhere.
        return new CustomDialogBinding((ConstraintLayout) inflater.inflate(R.layout.cmm_dialog_custom, null, false));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
