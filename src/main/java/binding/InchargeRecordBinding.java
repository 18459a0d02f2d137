/*
 * Inflates the incharge record layout and holds its back button and record list.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/cmm_incharge_record.xml.
 */
public final class InchargeRecordBinding {
    public final FrameLayout rootView;
    public final View backButton;
    public final RecyclerView listView;

    private InchargeRecordBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        // The list is stored as a plain RecyclerView, with no adapter or layout manager set here.
        this.listView = rootView.findViewById(R.id.listView);
    }

    public static InchargeRecordBinding inflate(LayoutInflater inflater) {
        // Expects a FrameLayout root, and the result is detached, so the caller must attach it.
        return new InchargeRecordBinding((FrameLayout) inflater.inflate(R.layout.cmm_incharge_record, null, false));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
