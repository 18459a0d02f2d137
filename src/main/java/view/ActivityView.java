/*
 * Inflates layout activity_view and holds its close button, list, image, web view, empty view and
 * loading view as final fields. The root is inflated with no parent and is not attached, so the
 * caller must add getRoot() itself. If the layout's root is not a LinearLayout, the cast in
 * inflate throws.
 */
package view;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/activity_view.xml.
 */
public final class ActivityView {
    public final LinearLayout rootView;
    public final View closeButton;
    public final RecyclerView recyclerView;
    public final ImageView imageView;
    public final WebView webView;
    public final View emptyView;
    public final View loadingView;

    /**
     * Private, so inflate is the only way to build one. A view id that is not found in the layout
     * leaves its field null.
     */
    private ActivityView(LinearLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.imageView = rootView.findViewById(R.id.imageView);
        this.webView = rootView.findViewById(R.id.webView);
        this.emptyView = rootView.findViewById(R.id.emptyView);
        this.loadingView = rootView.findViewById(R.id.loadingView);
    }

    public static ActivityView inflate(LayoutInflater inflater) {
        return new ActivityView((LinearLayout) inflater.inflate(R.layout.activity_view, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
