/*
 * Binds the image, web and close views of the single-content layout. inflate creates a detached
 * FrameLayout root, the constructor looks up the three children once, and getRoot returns the root
 * for whoever shows it.
 */
package view;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/single_content_view.xml.
 */
public final class SingleContentView {
    public final FrameLayout rootView;
    public final ImageView imageView;
    public final WebView webView;
    public final View closeButton;

    private SingleContentView(FrameLayout rootView) {
        this.rootView = rootView;
        this.imageView = rootView.findViewById(R.id.imageView);
        this.webView = rootView.findViewById(R.id.webView);
        this.closeButton = rootView.findViewById(R.id.closeButton);
    }

    public static SingleContentView inflate(LayoutInflater inflater) {
        // The cast requires the layout's top element to be a FrameLayout, and nothing is attached
        // because the parent is null.
        return new SingleContentView((FrameLayout) inflater.inflate(R.layout.single_content_view, null, false));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
