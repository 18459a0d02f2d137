/*
 * Runs the main page from one shared instance. setup stores the view, registers the broadcast
 * helper with the application context, and points the four buttons at new PtgfcActivity pages. It
 * then fills in the user info and starts loading the home data into a new PageHolder, passing
 * AnnounceManager's popup load as the callback. onPageResume fills in the user info again, so
 * values changed on other pages appear when the user returns.
 */
package com.galnofen.aty.opuvu.pge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galnofen.account.order.bus.AnnounceManager;
import com.galnofen.account.order.bus.HomePresenter;
import com.galnofen.aty.opuvu.activity.PtgfcActivity;

import app.catalog.BroadcastHelper;
import app.pages.AppPrefs;
import app.page.PageHolder;
import app.pages.FeatureFlags;
import app.util.Logger;
import app.view.MainPageView;

/**
 * The MAIN page of PtgfcActivity: the user's info and the ways to its other pages.
 */
public class PageController {
    public static final String TAG = PageController.class.getName();

    /**
     * Null until setup runs; initUserInfo returns early while it is null.
     */
    public MainPageView binding;
    public PageHolder pageHolder;

    public static PageController getInstance() {
        return Holder.getInstance();
    }

    public void setup(Activity activity, MainPageView view) {
        Context context = activity.getApplicationContext();
        this.binding = view;
        // Registers again with the application context on every setup call.
        BroadcastHelper.getInstance().register(context);

        view.settingButton.setOnClickListener(v -> openPage(activity, PgActivityTool.PageActivityType.SETTING));
        view.messageButton.setOnClickListener(v -> openPage(activity, PgActivityTool.PageActivityType.MESSAGE));
        view.ruleButton.setOnClickListener(v -> openPage(activity, PgActivityTool.PageActivityType.RULE));
        view.bonusButton.setOnClickListener(v -> openPage(activity, PgActivityTool.PageActivityType.BONUS));

        initUserInfo(context);

        // The lobby on this page; once it has loaded, the popups after login follow
        pageHolder = new PageHolder(view);
        // A failure while starting the home load is only logged; the buttons and user info set
        // before it stay in place.
        try {
            HomePresenter.getInstance().fetchHomeData(activity, pageHolder,
                    () -> AnnounceManager.getInstance().loadPopups(activity));
        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG, e.toString());
        }
    }

    /**
     * Each tap starts a new PtgfcActivity and passes the page type as the enum's int, for example
     * RULE as 3.
     */
    public void openPage(Activity activity, PgActivityTool.PageActivityType type) {
        Intent intent = new Intent(activity, PtgfcActivity.class);
        intent.putExtra(PtgfcActivity.EXTRA_PAGE_TYPE, type.value);
        activity.startActivity(intent);
    }

    // Shows the user's name and the coins collected on the bonus page
    public void initUserInfo(Context context) {
        if (binding == null) {
            return;
        }
        try {
            // Both texts are read again on each call, so values saved elsewhere appear after a
            // resume.
            binding.userNameText.setText(FeatureFlags.getUserName(context));
            binding.coinText.setText(AppPrefs.getStoredValue(context));
        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG, e.toString());
        }
    }

    public void onPageResume(Context context) {
        initUserInfo(context);
    }

    /**
     * The instance is created when Holder is first used and lives for the whole process, so
     * binding keeps the last view passed to setup.
     */
    public static class Holder {
        public static PageController INSTANCE = new PageController();

        public static PageController getInstance() {
            return INSTANCE;
        }
    }
}
