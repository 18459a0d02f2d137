/*
 * Wraps an inflated bank product panel with an amount input, a detail text and a list; BankView
 * binds it from its productPanel child.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/bank_product_panel.xml.
 */
public final class BankProductPanel {
    public final LinearLayout rootView;
    public final EditText amountInput;
    public final TextView detailText;
    public final RecyclerView list;

    private BankProductPanel(LinearLayout rootView) {
        this.rootView = rootView;
        // The lookups run once, at bind time.
        this.amountInput = rootView.findViewById(R.id.amountInput);
        this.detailText = rootView.findViewById(R.id.detailText);
        this.list = rootView.findViewById(R.id.list);
    }

    public static BankProductPanel bind(View view) {
        // The view must be a LinearLayout, and a null view fails in the constructor's first
        // lookup.
        return new BankProductPanel((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
