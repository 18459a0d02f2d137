/*
 * Inflates the bank screen, a ConstraintLayout, and holds its back button, title, record button, a
 * product list with its header, an info area, the embedded product panel, a confirm button and a
 * loading view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/bank_view.xml.
 */
public final class BankView {
    public final ConstraintLayout rootView;
    public final View backButton;
    public final TextView titleText;
    public final View recordButton;
    public final View listHeader;
    public final RecyclerView productList;
    public final View infoLayout;
    public final BankProductPanel productPanel;
    public final View confirmButton;
    public final View loadingView;

    private BankView(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.titleText = rootView.findViewById(R.id.titleText);
        this.recordButton = rootView.findViewById(R.id.recordButton);
        this.listHeader = rootView.findViewById(R.id.listHeader);
        this.productList = rootView.findViewById(R.id.productList);
        this.infoLayout = rootView.findViewById(R.id.infoLayout);
        // The child with id productPanel is wrapped by BankProductPanel, so its amount input,
        // detail text and list are reached as productPanel's fields; an absent id throws
        // NullPointerException there.
        this.productPanel = BankProductPanel.bind(rootView.findViewById(R.id.productPanel));
        this.confirmButton = rootView.findViewById(R.id.confirmButton);
        this.loadingView = rootView.findViewById(R.id.loadingView);
    }

    public static BankView inflate(LayoutInflater inflater) {
        // The view is unattached on return, and the caller places the root.
        return new BankView((ConstraintLayout) inflater.inflate(R.layout.bank_view, null, false));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
