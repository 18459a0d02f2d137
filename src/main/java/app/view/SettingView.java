/*
 * Inflates the full settings screen and holds three tab labels, the three areas they name and a
 * loading view. The areas are personal info with user id, phone and avatar, settings with a
 * password button, and bank account.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/setting_view.xml.
 */
public final class SettingView {
    public final LinearLayout rootView;
    public final View backButton;
    public final TextView personInfoTab;
    public final TextView settingTab;
    public final TextView bankAccountTab;
    /**
     * The areas are plain Views and this binding sets no visibility, so which area shows for the
     * selected tab is decided by its user.
     */
    public final View personInfoLayout;
    public final TextView userIdText;
    public final TextView phoneText;
    public final ImageView avatarView;
    public final View settingLayout;
    public final View passwordButton;
    public final View bankAccountLayout;
    public final SettingAccountView binding;
    public final View loadingView;

    private SettingView(LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.personInfoTab = rootView.findViewById(R.id.personInfoTab);
        this.settingTab = rootView.findViewById(R.id.settingTab);
        this.bankAccountTab = rootView.findViewById(R.id.bankAccountTab);
        this.personInfoLayout = rootView.findViewById(R.id.personInfoLayout);
        this.userIdText = rootView.findViewById(R.id.userIdText);
        this.phoneText = rootView.findViewById(R.id.phoneText);
        this.avatarView = rootView.findViewById(R.id.avatarView);
        this.settingLayout = rootView.findViewById(R.id.settingLayout);
        this.passwordButton = rootView.findViewById(R.id.passwordButton);
        this.bankAccountLayout = rootView.findViewById(R.id.bankAccountLayout);
        // The view with id binding is wrapped by SettingAccountView, which in turn binds the
        // wallet and bank forms, so one inflate builds three levels of bindings; a missing id
        // there throws NullPointerException.
        this.binding = SettingAccountView.bind(rootView.findViewById(R.id.binding));
        this.loadingView = rootView.findViewById(R.id.loadingView);
    }

    public static SettingView inflate(LayoutInflater inflater) {
        // The root is returned without a parent.
        return new SettingView((LinearLayout) inflater.inflate(R.layout.setting_view, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
