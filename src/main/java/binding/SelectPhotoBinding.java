/*
 * Keeps typed references to the views of the photo-picker layout, found by id once right after
 * inflation.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/cmm_select_photo.xml.
 */
public final class SelectPhotoBinding {
    public final FrameLayout rootView;
    public final View backButton;
    public final ImageView currentPhoto;
    public final RecyclerView photoList;
    public final View confirmButton;

    /**
     * The picker list comes back as a bare RecyclerView. Its adapter and layout manager are left
     * for the caller to set.
     */
    private SelectPhotoBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.currentPhoto = rootView.findViewById(R.id.currentPhoto);
        this.photoList = rootView.findViewById(R.id.photoList);
        this.confirmButton = rootView.findViewById(R.id.confirmButton);
    }

    public static SelectPhotoBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and casts the root to FrameLayout, so the layout's root must be
        // that type.
        return new SelectPhotoBinding((FrameLayout) inflater.inflate(R.layout.cmm_select_photo, null, false));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
