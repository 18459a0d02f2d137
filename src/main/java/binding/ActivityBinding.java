/*
 * Inflates the activity layout and holds its close button, list and loading view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/activity.xml.
 */
public final class ActivityBinding {
    public final LinearLayout rootView;
    public final View closeButton;
    public final RecyclerView recyclerView;
    public final View loadingView;

    private ActivityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each id is looked up once, and a missing one leaves its field null.
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.loadingView = rootView.findViewById(R.id.loadingView);
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        // The root must be a LinearLayout, and with no parent given it comes back detached and
        // without parent-derived layout params.
        return new ActivityBinding((LinearLayout) inflater.inflate(R.layout.activity, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
