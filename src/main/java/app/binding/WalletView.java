/*
 * Keeps direct references to the child views of one inflated wallet layout, so callers reach each
 * widget without repeated id lookups. inflate builds the view tree with no parent and hands its
 * root to the private constructor, which resolves every field once by id. getRoot returns that
 * same root so a caller can set it as content or add it to a container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/wallet_view.xml.
 */
public final class WalletView {
    public final LinearLayout rootView;
    public final View closeButton;
    public final RecyclerView recyclerView;
    public final View directionBackground;
    public final ImageView arrowIcon;
    public final TextView shippingFeeText;
    public final TextView taxText;
    public final EditText amountInput;
    public final SeekBar seekBar;
    public final View resetButton;
    public final View submitButton;
    public final View progressView;

    /**
     * Each findViewById returns null when the inflated tree has no view with that id. The fields
     * are final, so the binding always points at the views found at inflation and never looks them
     * up again.
     */
    private WalletView(LinearLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.directionBackground = rootView.findViewById(R.id.directionBackground);
        this.arrowIcon = rootView.findViewById(R.id.arrowIcon);
        this.shippingFeeText = rootView.findViewById(R.id.shippingFeeText);
        this.taxText = rootView.findViewById(R.id.taxText);
        this.amountInput = rootView.findViewById(R.id.amountInput);
        this.seekBar = rootView.findViewById(R.id.seekBar);
        this.resetButton = rootView.findViewById(R.id.resetButton);
        this.submitButton = rootView.findViewById(R.id.submitButton);
        this.progressView = rootView.findViewById(R.id.progressView);
    }

    public static WalletView inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's own layout_* attributes from XML
        // are not applied until a caller adds it to a parent. The cast needs the layout's root
        // element to be a LinearLayout.
        return new WalletView((LinearLayout) inflater.inflate(R.layout.wallet_view, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
