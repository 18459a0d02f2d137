/*
 * Inflates the announcement layout, whose root is a ConstraintLayout, and holds a close button, a
 * container, a list, an image and a progress bar.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/announce.xml.
 */
public final class AnnounceBinding {
    public final ConstraintLayout rootView;
    /**
     * Unlike the LinearLayout-based bindings, getRoot here returns a ConstraintLayout, so code
     * typed to LinearLayout cannot take it.
     */
    public final View closeButton;
    public final View container;
    public final RecyclerView recyclerView;
    public final ImageView imageView;
    public final View progressBar;

    private AnnounceBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.container = rootView.findViewById(R.id.container);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.imageView = rootView.findViewById(R.id.imageView);
        this.progressBar = rootView.findViewById(R.id.progressBar);
    }

    public static AnnounceBinding inflate(LayoutInflater inflater) {
        // A layout root of any other class makes this cast throw ClassCastException, and the
        // result is unattached.
        return new AnnounceBinding((ConstraintLayout) inflater.inflate(R.layout.announce, null, false));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
