/*
 * Inflates the message screen and holds its back button, two lists, a select-all toggle label, an
 * action button and a progress bar.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/message_view.xml.
 */
public final class MessageView {
    public final LinearLayout rootView;
    public final View backButton;
    /**
     * messageList and recyclerView are separate RecyclerViews found by different ids, so mixing
     * them up binds data to the wrong list.
     */
    public final RecyclerView messageList;
    public final RecyclerView recyclerView;
    /**
     * selectAllToggle is a TextView, so any checked state lives in the caller and not in the view.
     */
    public final TextView selectAllToggle;
    public final View actionButton;
    public final View progressBar;

    private MessageView(LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.messageList = rootView.findViewById(R.id.messageList);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.selectAllToggle = rootView.findViewById(R.id.selectAllToggle);
        this.actionButton = rootView.findViewById(R.id.actionButton);
        this.progressBar = rootView.findViewById(R.id.progressBar);
    }

    public static MessageView inflate(LayoutInflater inflater) {
        // The view is returned detached, with a LinearLayout root.
        return new MessageView((LinearLayout) inflater.inflate(R.layout.message_view, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
