/*
 * Inflates the main page layout once and keeps final references to its header texts, its row of
 * action buttons, a marquee strip, three lists and a progress view, so the code that fills and
 * wires them needs no repeated lookups.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolor.marquee_lib.view.MarqueeRecyclerViews;
import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/page_main.xml.
 */
public final class MainPageView {
    public final LinearLayout rootView;
    public final TextView userNameText;
    public final TextView coinText;
    public final View settingButton;
    public final View messageButton;
    public final View ruleButton;
    public final View bonusButton;
    // The lobby's views (HomePresenter)
    public final View rechargeButton;
    public final View cashOutButton;
    public final View announceButton;
    /**
     * MarqueeRecyclerViews comes from a library, and the assignment casts the found view, so a
     * layout view of another class fails here at construction.
     */
    public final MarqueeRecyclerViews marqueeView;
    public final RecyclerView navList;
    public final RecyclerView tabList;
    public final RecyclerView gameList;
    public final View progressView;
    public final View actionButton;

    private MainPageView(LinearLayout rootView) {
        // Every field is read once, right after inflation; an id absent from page_main leaves its
        // field null, which fails only when the field is first used.
        this.rootView = rootView;
        this.userNameText = rootView.findViewById(R.id.userNameText);
        this.coinText = rootView.findViewById(R.id.coinText);
        this.settingButton = rootView.findViewById(R.id.settingButton);
        this.messageButton = rootView.findViewById(R.id.messageButton);
        this.ruleButton = rootView.findViewById(R.id.ruleButton);
        this.bonusButton = rootView.findViewById(R.id.bonusButton);
        this.rechargeButton = rootView.findViewById(R.id.rechargeButton);
        this.cashOutButton = rootView.findViewById(R.id.cashOutButton);
        this.announceButton = rootView.findViewById(R.id.announceButton);
        this.marqueeView = rootView.findViewById(R.id.marqueeView);
        this.navList = rootView.findViewById(R.id.navList);
        this.tabList = rootView.findViewById(R.id.tabList);
        this.gameList = rootView.findViewById(R.id.gameList);
        this.progressView = rootView.findViewById(R.id.progressView);
        this.actionButton = rootView.findViewById(R.id.actionButton);
    }

    public static MainPageView inflate(LayoutInflater inflater) {
        // The null parent means the root gets no layout params from a container, so the caller
        // must attach it, for example through setContentView.
        return new MainPageView((LinearLayout) inflater.inflate(R.layout.page_main, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
