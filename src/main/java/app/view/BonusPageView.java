/*
 * Inflates the bonus page and holds its back button, list and sign button for the screen that uses
 * it.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/page_bonus.xml.
 */
public final class BonusPageView {
    public final LinearLayout rootView;
    public final View backButton;
    public final RecyclerView recycler;
    public final View signButton;

    private BonusPageView(LinearLayout rootView) {
        this.rootView = rootView;
        // Lookups run once here, and an id missing from the layout leaves its field null.
        this.backButton = rootView.findViewById(R.id.backButton);
        this.recycler = rootView.findViewById(R.id.recycler);
        this.signButton = rootView.findViewById(R.id.signButton);
    }

    public static BonusPageView inflate(LayoutInflater inflater) {
        // With a null parent the root comes back unattached, and the caller must place it, for
        // example through setContentView.
        return new BonusPageView((LinearLayout) inflater.inflate(R.layout.page_bonus, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
