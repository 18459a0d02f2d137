/*
 * Inflates the refer-and-earn screen and collects its views in one object. These are a header with
 * a back button and tab list, an overview panel with a banner, link text, copy and share buttons
 * and a QR image, three value and unit pairs with three stat cards, and a claim area. It also
 * holds the word, referral-search and record panels, each with its list. The constructor runs
 * every lookup once after inflation, and the binding sets no text, visibility or listener, so
 * choosing which panel shows is left to the code that uses it.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

/**
 * View binding of layout/refer_earn_view.xml.
 */
public final class ReferEarnView {
    public final LinearLayout rootView;
    public final View headerBar;
    public final View backButton;
    public final RecyclerView tabList;
    public final View loadingView;
    public final View overviewPanel;
    /**
     * bannerImage and qrCodeImage are plain ImageViews, and this binding puts no picture into
     * either.
     */
    public final ImageView bannerImage;
    public final TextView linkText;
    public final View copyLinkButton;
    public final View shareLinkButton;
    public final View shareMoreButton;
    public final ImageView qrCodeImage;
    /**
     * Values and units sit in separate TextViews, so a number and its unit are set independently.
     */
    public final TextView firstValueText;
    public final TextView firstUnitText;
    public final TextView secondValueText;
    public final TextView secondUnitText;
    public final TextView thirdValueText;
    public final TextView thirdUnitText;
    /**
     * Each stat card is a nested layout bound through ReferEarnStatCard, which gives it its own
     * label and value texts.
     */
    public final ReferEarnStatCard firstStatCard;
    public final ReferEarnStatCard secondStatCard;
    public final ReferEarnStatCard thirdStatCard;
    public final TextView limitText;
    public final View claimButton;
    public final View recordsButton;
    public final View wordPanel;
    public final RecyclerView wordList;
    public final View referralPanel;
    /**
     * The fields are final and public, so callers read them directly, and getRoot is the only
     * getter.
     */
    public final EditText searchInput;
    public final View searchButton;
    public final RecyclerView referralList;
    public final View recordPanel;
    public final RecyclerView recordList;

    private ReferEarnView(LinearLayout rootView) {
        this.rootView = rootView;
        this.headerBar = rootView.findViewById(R.id.headerBar);
        this.backButton = rootView.findViewById(R.id.backButton);
        this.tabList = rootView.findViewById(R.id.tabList);
        this.loadingView = rootView.findViewById(R.id.loadingView);
        this.overviewPanel = rootView.findViewById(R.id.overviewPanel);
        this.bannerImage = rootView.findViewById(R.id.bannerImage);
        this.linkText = rootView.findViewById(R.id.linkText);
        this.copyLinkButton = rootView.findViewById(R.id.copyLinkButton);
        this.shareLinkButton = rootView.findViewById(R.id.shareLinkButton);
        this.shareMoreButton = rootView.findViewById(R.id.shareMoreButton);
        this.qrCodeImage = rootView.findViewById(R.id.qrCodeImage);
        this.firstValueText = rootView.findViewById(R.id.firstValueText);
        this.firstUnitText = rootView.findViewById(R.id.firstUnitText);
        this.secondValueText = rootView.findViewById(R.id.secondValueText);
        this.secondUnitText = rootView.findViewById(R.id.secondUnitText);
        this.thirdValueText = rootView.findViewById(R.id.thirdValueText);
        this.thirdUnitText = rootView.findViewById(R.id.thirdUnitText);
        // The three cards are found by id and then bound; if any of these ids is absent, bind gets
        // null and the card's constructor throws NullPointerException.
        this.firstStatCard = ReferEarnStatCard.bind(rootView.findViewById(R.id.firstStatCard));
        this.secondStatCard = ReferEarnStatCard.bind(rootView.findViewById(R.id.secondStatCard));
        this.thirdStatCard = ReferEarnStatCard.bind(rootView.findViewById(R.id.thirdStatCard));
        this.limitText = rootView.findViewById(R.id.limitText);
        this.claimButton = rootView.findViewById(R.id.claimButton);
        this.recordsButton = rootView.findViewById(R.id.recordsButton);
        this.wordPanel = rootView.findViewById(R.id.wordPanel);
        this.wordList = rootView.findViewById(R.id.wordList);
        this.referralPanel = rootView.findViewById(R.id.referralPanel);
        this.searchInput = rootView.findViewById(R.id.searchInput);
        this.searchButton = rootView.findViewById(R.id.searchButton);
        this.referralList = rootView.findViewById(R.id.referralList);
        this.recordPanel = rootView.findViewById(R.id.recordPanel);
        this.recordList = rootView.findViewById(R.id.recordList);
    }

    public static ReferEarnView inflate(LayoutInflater inflater) {
        // The view is returned detached from any parent, and the caller places getRoot() in its
        // window or container.
        return new ReferEarnView((LinearLayout) inflater.inflate(R.layout.refer_earn_view, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
