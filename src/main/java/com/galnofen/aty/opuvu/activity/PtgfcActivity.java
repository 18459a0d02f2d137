/*
 * Picks one of five full-screen pages from an int extra on the launching intent, inflates that
 * page's view into a RelativeLayout root, and hands the view to the page's singleton controller
 * for setup. The chosen type is kept in pageType, which later lifecycle callbacks read. As a
 * result, only the main page subscribes to bus events, refreshes on resume and unregisters on
 * destroy. onCreate must build rootLayout before showPage runs, since every show method adds its
 * view to it.
 */
package com.galnofen.aty.opuvu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galnofen.aty.opuvu.pge.PageController;
import com.galnofen.aty.opuvu.pge.PgActivityTool;

import app.strings.StringDecryptor;

import app.model.Counter;

import app.view.BonusPageView;
import app.view.MessagePageView;
import app.view.MainPageView;
import app.view.SettingPageView;
import app.view.RulePageView;

import app.pages.PageLauncher;
import app.pages.BonusPage;
import app.pages.SettingsPage;
import app.pages.TextPage;

import app.util.Logger;
import app.util.WindowUtils;

import app.event.EventBusManager;

import app.catalog.BroadcastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PtgfcActivity extends NorActivity {

    public static final String TAG = PtgfcActivity.class.getName();

    public Context context;
    public RelativeLayout rootLayout;
    public Intent intent;
    /**
     * Default used when the intent carries no page-type extra, so a bare launch shows the main
     * page.
     */
    public int pageType = PgActivityTool.PageActivityType.MAIN.value;
    public static final String EXTRA_PAGE_TYPE = StringDecryptor.decrypt("");


    public void showPage(Context context) {
        try {
	        intent = getIntent();
            // The current pageType is passed as the fallback. For example, an intent without the
            // extra keeps MAIN and takes the main-page branch.
            pageType = intent.getIntExtra(EXTRA_PAGE_TYPE, pageType);

            // Each type is tested by its own if rather than else-if. A value that matches none of
            // them adds no view and leaves the root empty.
            if (pageType == PgActivityTool.PageActivityType.MAIN.value){
                // Only the main page registers for bus events, and the check keeps a repeated call
                // from registering the same activity twice.
                if (!EventBusManager.getInstance().isRegistered(this)){
                    EventBusManager.getInstance().register(this);
                }
                // main page
                showMainPage();
            }
            if (pageType == PgActivityTool.PageActivityType.SETTING.value){
                showSettingPage();
            }

            if (pageType == PgActivityTool.PageActivityType.MESSAGE.value){
                showMessagePage();
            }
            if (pageType == PgActivityTool.PageActivityType.RULE.value){
                showRulePage();
            }

            if (pageType == PgActivityTool.PageActivityType.BONUS.value){
                showBonusPage();
            }



        } catch (Throwable e){
            // Any failure while choosing or building the page, including a null rootLayout, is
            // logged and swallowed, so the activity stays open with whatever was already added.
            Logger.logInfoWithTag(TAG, StringDecryptor.decrypt("")+e.toString());
        }
    }

    public final void showMessagePage() {
        // Each show method follows the same order: inflate the view, let the page's singleton set
        // it up with this activity, then add the view to fill the whole root.
        MessagePageView view = MessagePageView.inflate(this.getLayoutInflater());
        PageLauncher.getInstance().setup(this, view);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(view.getRoot(), layoutParams);
    }


    public final void showBonusPage() {
        BonusPageView view = BonusPageView.inflate(this.getLayoutInflater());
        BonusPage.getInstance().setup(this, view);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(view.getRoot(), layoutParams);
    }

    public final void showMainPage() {
        MainPageView view = MainPageView.inflate(this.getLayoutInflater());
        PageController.getInstance().setup(this, view);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(view.getRoot(), layoutParams);
    }

    public final void showRulePage() {
        RulePageView view = RulePageView.inflate(this.getLayoutInflater());
        TextPage.getInstance().setup(this, view);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(view.getRoot(), layoutParams);
    }

    public final void showSettingPage() {
        SettingPageView view = SettingPageView.inflate(this.getLayoutInflater());
        SettingsPage.getInstance().setup(this, view);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(view.getRoot(), layoutParams);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getApplicationContext();
        // Built from the application context and set as the content view before showPage, so views
        // added afterwards appear on screen.
        this.rootLayout = new RelativeLayout(this.context, null);
        WindowUtils.enableImmersiveMode(this.getWindow());
        setContentView(this.rootLayout);

        this.showPage(this.context);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in showPage: only a main-page instance registered on the bus,
        // so other page types skip both unregister calls.
        if (pageType == PgActivityTool.PageActivityType.MAIN.value){
            EventBusManager.getInstance().unregister(this);
            BroadcastHelper.getInstance().unregister(this.getApplicationContext());
        }


    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Counter event){
        // Only a main-page instance reacts, and only the counter values 300 and 301 reload user
        // info through PageController. Any other value is ignored.
        if (pageType == PgActivityTool.PageActivityType.MAIN.value){
        if (event.getValue() == 300 || event.getValue() == 301){
            PageController.getInstance().initUserInfo(this.getApplicationContext());
           }
        event.getValue();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Other page types do nothing extra on resume, while the main page lets its controller
        // refresh with the application context.
        if (pageType == PgActivityTool.PageActivityType.MAIN.value){
            PageController.getInstance().onPageResume(this.getApplicationContext());
        }
    }


}
