/*
 * Keeps typed references to the views of the password-change layout. Each view is looked up once,
 * right after inflation, so callers read fields instead of searching the view tree again.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/cmm_psd_setting.xml.
 */
public final class PsdSettingBinding {
    public final FrameLayout rootView;
    public final View backButton;
    public final EditText oldPasswordInput;
    public final EditText newPasswordInput;
    public final EditText confirmPasswordInput;
    public final View confirmButton;
    public final View loadingView;

    /**
     * Each view is found by id under the root. A view missing from the layout leaves its field
     * null instead of failing here.
     */
    private PsdSettingBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.oldPasswordInput = rootView.findViewById(R.id.oldPasswordInput);
        this.newPasswordInput = rootView.findViewById(R.id.newPasswordInput);
        this.confirmPasswordInput = rootView.findViewById(R.id.confirmPasswordInput);
        this.confirmButton = rootView.findViewById(R.id.confirmButton);
        this.loadingView = rootView.findViewById(R.id.loadingView);
    }

    public static PsdSettingBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets its layout params only when the caller
        // attaches it. The cast needs the layout's root to be a FrameLayout and throws
        // ClassCastException otherwise.
        return new PsdSettingBinding((FrameLayout) inflater.inflate(R.layout.cmm_psd_setting, null, false));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
