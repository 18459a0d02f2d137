/*
 * Binds the account section of the settings screen: a wallet form and a bank form, each wrapped by
 * its own binding, plus an account list and a save button.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/setting_account.xml.
 */
public final class SettingAccountView {
    public final LinearLayout rootView;
    public final SettingWalletForm walletForm;
    public final SettingBankForm bankForm;
    public final RecyclerView accountList;
    public final View accountSaveButton;

    private SettingAccountView(LinearLayout rootView) {
        this.rootView = rootView;
        // Both forms are bound from child views found by id, so a missing walletForm or bankForm
        // child makes that form's constructor throw NullPointerException.
        this.walletForm = SettingWalletForm.bind(rootView.findViewById(R.id.walletForm));
        this.bankForm = SettingBankForm.bind(rootView.findViewById(R.id.bankForm));
        this.accountList = rootView.findViewById(R.id.accountList);
        this.accountSaveButton = rootView.findViewById(R.id.accountSaveButton);
    }

    public static SettingAccountView bind(View view) {
        return new SettingAccountView((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
