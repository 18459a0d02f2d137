/*
 * Inflates the incharge detail layout, a FrameLayout, and holds its back button, title, subtitle,
 * date and amount texts and a contact button.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/cmm_incharge_detail.xml.
 */
public final class InchargeDetailBinding {
    public final FrameLayout rootView;
    public final View backButton;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * The binding writes no text into the four TextViews.
     */
    public final TextView dateText;
    public final TextView amountText;
    public final View contactButton;

    private InchargeDetailBinding(FrameLayout rootView) {
        // Lookups happen once, and because the fields are final, an id absent from the layout
        // leaves that field null for the binding's lifetime.
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.titleText = rootView.findViewById(R.id.titleText);
        this.subtitleText = rootView.findViewById(R.id.subtitleText);
        this.dateText = rootView.findViewById(R.id.dateText);
        this.amountText = rootView.findViewById(R.id.amountText);
        this.contactButton = rootView.findViewById(R.id.contactButton);
    }

    public static InchargeDetailBinding inflate(LayoutInflater inflater) {
        // A root other than FrameLayout throws ClassCastException here, and the view is returned
        // without a parent.
        return new InchargeDetailBinding((FrameLayout) inflater.inflate(R.layout.cmm_incharge_detail, null, false));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
