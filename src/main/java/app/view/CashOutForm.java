/*
 * Wraps an already inflated cash-out form and holds its amount list, amount input and submit
 * button; it inflates nothing itself.
 */
package app.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/cash_out_form.xml.
 */
public final class CashOutForm {
    public final LinearLayout rootView;
    public final RecyclerView amountList;
    public final EditText amountInput;
    public final View submitButton;

    private CashOutForm(LinearLayout rootView) {
        this.rootView = rootView;
        this.amountList = rootView.findViewById(R.id.amountList);
        this.amountInput = rootView.findViewById(R.id.amountInput);
        this.submitButton = rootView.findViewById(R.id.submitButton);
    }

    public static CashOutForm bind(View view) {
        // The view must be the form's LinearLayout root: another type throws ClassCastException,
        // and null throws NullPointerException in the constructor.
        return new CashOutForm((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
