/*
 * Inflates the settings page and holds its back button and two ImageView toggles.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/page_setting.xml.
 */
public final class SettingPageView {
    public final LinearLayout rootView;
    public final View backButton;
    /**
     * Because they are ImageViews, the toggles keep no checked state, and this binding stores none
     * either.
     */
    public final ImageView legacyToggle;
    public final ImageView betaToggle;

    private SettingPageView(LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.legacyToggle = rootView.findViewById(R.id.legacyToggle);
        this.betaToggle = rootView.findViewById(R.id.betaToggle);
    }

    public static SettingPageView inflate(LayoutInflater inflater) {
        // The root is cast to LinearLayout and returned unattached, so the caller must add it to a
        // window.
        return new SettingPageView((LinearLayout) inflater.inflate(R.layout.page_setting, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
