/*
 * Inflates the cash-out screen and holds its back button, the two tab labels, the history list, a
 * loading view and the embedded cash-out form.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/cash_out_view.xml.
 */
public final class CashOutView {
    public final LinearLayout rootView;
    public final View backButton;
    public final TextView cashOutTab;
    public final TextView historyTab;
    public final CashOutForm binding;
    public final RecyclerView historyList;
    public final View loadingView;

    private CashOutView(LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.cashOutTab = rootView.findViewById(R.id.cashOutTab);
        this.historyTab = rootView.findViewById(R.id.historyTab);
        // The form is bound from the view with id binding, so its fields come from that subtree;
        // if the id is absent, CashOutForm's constructor gets a null root and throws.
        this.binding = CashOutForm.bind(rootView.findViewById(R.id.binding));
        this.historyList = rootView.findViewById(R.id.historyList);
        this.loadingView = rootView.findViewById(R.id.loadingView);
    }

    public static CashOutView inflate(LayoutInflater inflater) {
        // The view is returned detached, and the caller attaches it.
        return new CashOutView((LinearLayout) inflater.inflate(R.layout.cash_out_view, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
