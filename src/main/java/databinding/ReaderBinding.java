/*
 * Inflates layout reader_view and looks up each child view once, keeping the results in final
 * fields so callers can reach them without calling findViewById. inflate passes no parent and
 * false for attach, so the returned root has no parent and the caller must add it, for example
 * with setContentView(getRoot()). If the layout's root is not a LinearLayout, the cast in inflate
 * throws ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import app.view.NestedRecyclerView;
import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/reader_view.xml.
 */
public final class ReaderBinding {
    /**
     * The layout's top-level LinearLayout, also returned by getRoot.
     */
    public final LinearLayout rootView;
    /**
     * The first four views are declared as plain View, so callers can set click listeners on them
     * without casting.
     */
    public final View backButton;
    public final TextView titleText;
    public final View detailButton;
    public final View topRechargeButton;
    public final View tabBackground;
    /**
     * The two tab labels are TextViews, so their text and selected state can be set directly.
     */
    public final TextView privilegeTab;
    public final TextView rewardTab;
    /**
     * The level row: two buttons around the level texts, with a ProgressBar and its text between
     * them.
     */
    public final View prevLevelButton;
    public final TextView currentLevelText;
    public final ProgressBar levelProgressBar;
    public final TextView levelProgressText;
    public final TextView nextLevelText;
    public final View nextLevelButton;
    public final TextView labelText;
    public final TextView tipText;
    public final View rechargeButton;
    /**
     * The privilege section: a container view, its texts, its own ProgressBar and recharge button,
     * and a list.
     */
    public final View privilegeLayout;
    public final TextView descriptionText;
    public final TextView privilegeLevelText;
    public final ProgressBar privilegeProgressBar;
    public final TextView privilegeProgressText;
    public final View privilegeRechargeButton;
    /**
     * The three lists are NestedRecyclerView; their adapters and layout managers are set by the
     * code that uses this binding.
     */
    public final NestedRecyclerView privilegeList;
    public final View prevPageButton;
    public final TextView nextPageTitleText;
    public final View nextPageButton;
    public final NestedRecyclerView pageList;
    public final View rewardLayout;
    public final NestedRecyclerView rewardList;
    /**
     * Loading indicator of the page, held as a plain View.
     */
    public final View loadingView;

    /**
     * Private, so inflate is the only way to build one. Each lookup uses an id from R, and an id
     * that is not in this layout leaves its field null, because findViewById returns null.
     */
    private ReaderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.titleText = rootView.findViewById(R.id.titleText);
        this.detailButton = rootView.findViewById(R.id.detailButton);
        this.topRechargeButton = rootView.findViewById(R.id.topRechargeButton);
        this.tabBackground = rootView.findViewById(R.id.tabBackground);
        this.privilegeTab = rootView.findViewById(R.id.privilegeTab);
        this.rewardTab = rootView.findViewById(R.id.rewardTab);
        this.prevLevelButton = rootView.findViewById(R.id.prevLevelButton);
        this.currentLevelText = rootView.findViewById(R.id.currentLevelText);
        this.levelProgressBar = rootView.findViewById(R.id.levelProgressBar);
        this.levelProgressText = rootView.findViewById(R.id.levelProgressText);
        this.nextLevelText = rootView.findViewById(R.id.nextLevelText);
        this.nextLevelButton = rootView.findViewById(R.id.nextLevelButton);
        this.labelText = rootView.findViewById(R.id.labelText);
        this.tipText = rootView.findViewById(R.id.tipText);
        this.rechargeButton = rootView.findViewById(R.id.rechargeButton);
        this.privilegeLayout = rootView.findViewById(R.id.privilegeLayout);
        this.descriptionText = rootView.findViewById(R.id.descriptionText);
        this.privilegeLevelText = rootView.findViewById(R.id.privilegeLevelText);
        this.privilegeProgressBar = rootView.findViewById(R.id.privilegeProgressBar);
        this.privilegeProgressText = rootView.findViewById(R.id.privilegeProgressText);
        this.privilegeRechargeButton = rootView.findViewById(R.id.privilegeRechargeButton);
        this.privilegeList = rootView.findViewById(R.id.privilegeList);
        this.prevPageButton = rootView.findViewById(R.id.prevPageButton);
        this.nextPageTitleText = rootView.findViewById(R.id.nextPageTitleText);
        this.nextPageButton = rootView.findViewById(R.id.nextPageButton);
        this.pageList = rootView.findViewById(R.id.pageList);
        this.rewardLayout = rootView.findViewById(R.id.rewardLayout);
        this.rewardList = rootView.findViewById(R.id.rewardList);
        this.loadingView = rootView.findViewById(R.id.loadingView);
    }

    public static ReaderBinding inflate(LayoutInflater inflater) {
        // Passing null as the parent means the root's own layout parameters are not applied until
        // it is added to a parent.
        return new ReaderBinding((LinearLayout) inflater.inflate(R.layout.reader_view, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
