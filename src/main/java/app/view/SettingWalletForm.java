/*
 * Wraps an inflated wallet form with account and holder inputs, an option spinner, a scan button
 * and a save button, for SettingAccountView to embed.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/setting_wallet_form.xml.
 */
public final class SettingWalletForm {
    public final LinearLayout rootView;
    public final EditText accountInput;
    public final EditText holderInput;
    public final Spinner optionSpinner;
    /**
     * This binding attaches no listener to scanButton or saveButton, so callers wire both.
     */
    public final View scanButton;
    public final View saveButton;

    private SettingWalletForm(LinearLayout rootView) {
        this.rootView = rootView;
        this.accountInput = rootView.findViewById(R.id.accountInput);
        this.holderInput = rootView.findViewById(R.id.holderInput);
        this.optionSpinner = rootView.findViewById(R.id.optionSpinner);
        this.scanButton = rootView.findViewById(R.id.scanButton);
        this.saveButton = rootView.findViewById(R.id.saveButton);
    }

    public static SettingWalletForm bind(View view) {
        // Expects the form's LinearLayout root, found by id in SettingAccountView; null or another
        // type throws.
        return new SettingWalletForm((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
