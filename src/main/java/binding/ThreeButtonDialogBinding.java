/*
 * Keeps typed references to the views of the icon-and-title dialog layout, found by id once after
 * inflation. The button fields are typed as TextView so callers can set their labels directly.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/cmm_dialog_three_button.xml.
 */
public final class ThreeButtonDialogBinding {
    public final FrameLayout rootView;
    public final View closeButton;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView firstButton;
    public final TextView secondButton;

    /**
     * A lookup whose id is absent from the layout leaves that field null. Callers that show
     * optional parts should check for null before use.
     */
    private ThreeButtonDialogBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.iconView = rootView.findViewById(R.id.iconView);
        this.titleView = rootView.findViewById(R.id.titleView);
        this.messageView = rootView.findViewById(R.id.messageView);
        this.firstButton = rootView.findViewById(R.id.firstButton);
        this.secondButton = rootView.findViewById(R.id.secondButton);
    }

    public static ThreeButtonDialogBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached until the caller adds getRoot(). The
        // root must be a FrameLayout for the cast.
        return new ThreeButtonDialogBinding((FrameLayout) inflater.inflate(R.layout.cmm_dialog_three_button, null, false));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
