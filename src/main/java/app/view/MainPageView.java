package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/page_main.xml.
 */
public final class MainPageView {
    public final LinearLayout rootView;
    public final TextView userNameText;
    public final TextView coinText;
    public final View settingButton;
    public final View messageButton;
    public final View ruleButton;
    public final View bonusButton;

    private MainPageView(LinearLayout rootView) {
        this.rootView = rootView;
        this.userNameText = rootView.findViewById(R.id.userNameText);
        this.coinText = rootView.findViewById(R.id.coinText);
        this.settingButton = rootView.findViewById(R.id.settingButton);
        this.messageButton = rootView.findViewById(R.id.messageButton);
        this.ruleButton = rootView.findViewById(R.id.ruleButton);
        this.bonusButton = rootView.findViewById(R.id.bonusButton);
    }

    public static MainPageView inflate(LayoutInflater inflater) {
        return new MainPageView((LinearLayout) inflater.inflate(R.layout.page_main, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
