/*
 * Binds the verify layout, which holds phone, code and password inputs plus its buttons and a
 * loading view. inflate creates the LinearLayout root detached, the constructor resolves every
 * child by id once, and the screen code then reads the public fields and attaches getRoot itself.
 */
package view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/verify_view.xml.
 */
public final class VerifyView {
    public final LinearLayout rootView;
    public final View backButton;
    public final TextView titleText;
    public final EditText phoneInput;
    public final View codeLayout;
    public final EditText codeInput;
    public final View sendCodeButton;
    public final EditText passwordInput;
    public final View confirmButton;
    public final View googleButton;
    public final View forgetButton;
    public final View registerButton;
    public final View loadingView;

    /**
     * Each lookup runs once, so a field stays null if the layout has no view with that id. The
     * same field objects are used for the whole life of the binding.
     */
    private VerifyView(LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.titleText = rootView.findViewById(R.id.titleText);
        this.phoneInput = rootView.findViewById(R.id.phoneInput);
        this.codeLayout = rootView.findViewById(R.id.codeLayout);
        this.codeInput = rootView.findViewById(R.id.codeInput);
        this.sendCodeButton = rootView.findViewById(R.id.sendCodeButton);
        this.passwordInput = rootView.findViewById(R.id.passwordInput);
        this.confirmButton = rootView.findViewById(R.id.confirmButton);
        this.googleButton = rootView.findViewById(R.id.googleButton);
        this.forgetButton = rootView.findViewById(R.id.forgetButton);
        this.registerButton = rootView.findViewById(R.id.registerButton);
        this.loadingView = rootView.findViewById(R.id.loadingView);
    }

    public static VerifyView inflate(LayoutInflater inflater) {
        // The cast needs a LinearLayout as the layout's top element, and a null parent means the
        // view is added to no hierarchy here.
        return new VerifyView((LinearLayout) inflater.inflate(R.layout.verify_view, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
