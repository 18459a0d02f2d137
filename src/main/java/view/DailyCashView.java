/*
 * Binds the views of the daily-cash layout so callers get typed fields instead of repeated
 * lookups. inflate builds the FrameLayout root without a parent, and the private constructor then
 * finds each child by id exactly once. getRoot returns that root so a caller can attach it to a
 * window or container.
 */
package view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.view.NestedRecyclerView;
import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/daily_cash_view.xml.
 */
public final class DailyCashView {
    public final FrameLayout rootView;
    public final View parentView;
    public final View closeButton;
    public final NestedRecyclerView recyclerView;
    public final TextView countdownText;
    public final View actionButton;
    public final View chargeButton;
    public final View progressView;

    private DailyCashView(FrameLayout rootView) {
        this.rootView = rootView;
        this.parentView = rootView.findViewById(R.id.parentView);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.countdownText = rootView.findViewById(R.id.countdownText);
        this.actionButton = rootView.findViewById(R.id.actionButton);
        this.chargeButton = rootView.findViewById(R.id.chargeButton);
        this.progressView = rootView.findViewById(R.id.progressView);
    }

    public static DailyCashView inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's own layout_ attributes are not
        // applied. The cast fails with ClassCastException unless the layout's top element is a
        // FrameLayout.
        return new DailyCashView((FrameLayout) inflater.inflate(R.layout.daily_cash_view, null, false));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
