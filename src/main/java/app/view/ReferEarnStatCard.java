/*
 * Wraps one inflated stat card and exposes its label and value texts; ReferEarnView binds three of
 * these.
 */
package app.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/refer_earn_stat_card.xml.
 */
public final class ReferEarnStatCard {
    public final LinearLayout rootView;
    public final TextView labelText;
    public final TextView valueText;

    private ReferEarnStatCard(LinearLayout rootView) {
        this.rootView = rootView;
        this.labelText = rootView.findViewById(R.id.labelText);
        this.valueText = rootView.findViewById(R.id.valueText);
    }

    public static ReferEarnStatCard bind(View view) {
        // The card root must be a LinearLayout, and a null view throws NullPointerException when
        // the constructor looks up its children.
        return new ReferEarnStatCard((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
