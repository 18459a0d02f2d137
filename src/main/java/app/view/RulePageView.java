/*
 * Inflates the rule page and holds its back button and the TextView for the rule text.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/page_rule.xml.
 */
public final class RulePageView {
    public final LinearLayout rootView;
    public final View backButton;
    public final TextView ruleText;

    private RulePageView(LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.ruleText = rootView.findViewById(R.id.ruleText);
    }

    public static RulePageView inflate(LayoutInflater inflater) {
        // page_rule's root must be a LinearLayout or the cast throws, and the view comes back
        // unattached for the caller to place.
        return new RulePageView((LinearLayout) inflater.inflate(R.layout.page_rule, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
