/*
 * Wraps an inflated bank-account form and holds the holder, account, code and contact inputs, a
 * type spinner and a save button, for SettingAccountView to embed.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/setting_bank_form.xml.
 */
public final class SettingBankForm {
    public final LinearLayout rootView;
    public final EditText holderInput;
    /**
     * This binding sets no adapter or selection on the spinner, so the form's user supplies both.
     */
    public final Spinner typeSpinner;
    public final EditText accountInput;
    public final EditText codeInput;
    public final EditText contactInput;
    public final View saveButton;

    private SettingBankForm(LinearLayout rootView) {
        this.rootView = rootView;
        this.holderInput = rootView.findViewById(R.id.holderInput);
        this.typeSpinner = rootView.findViewById(R.id.typeSpinner);
        this.accountInput = rootView.findViewById(R.id.accountInput);
        this.codeInput = rootView.findViewById(R.id.codeInput);
        this.contactInput = rootView.findViewById(R.id.contactInput);
        this.saveButton = rootView.findViewById(R.id.saveButton);
    }

    public static SettingBankForm bind(View view) {
        // The view must be the form's LinearLayout root, and bind does no lookup of its own.
        return new SettingBankForm((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
