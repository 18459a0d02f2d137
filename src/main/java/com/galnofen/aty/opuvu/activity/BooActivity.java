/*
 * Hosts one of several full-screen pages inside a single RelativeLayout, picking the page from an
 * integer extra in the launching intent. showContentForType runs once from onCreate; each show
 * method inflates a view, hands it with this activity to a singleton controller, adds it to the
 * container at full size and, for most pages, logs a page event. The chosen type stays in
 * contentType, and onResume and onDestroy read it again to refresh or clean up the singletons
 * bound by the cash-out and refer-earn pages. Registration on the event bus happens at the end of
 * page setup and is undone in onDestroy.
 */
package com.galnofen.aty.opuvu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galnofen.account.order.bus.ActivityUtils;
import com.galnofen.account.order.bus.AnnounceDialog;
import com.galnofen.account.order.bus.MessageController;
import com.galnofen.account.order.bus.TakeMng;
import com.galnofen.aty.opuvuyy.R;

import app.strings.StringDecryptor;

import app.catalog.ActivityHelper;
import app.catalog.ArticleListController;
import app.catalog.ReferEarnPresenter;
import app.catalog.WalletTransferPage;

import binding.AnnounceBinding;
import app.view.CashOutView;
import binding.ActivityBinding;
import binding.MessageView;
import app.binding.WalletView;
import app.view.ReferEarnView;

import app.util.Logger;
import app.util.WindowUtils;

import app.event.EventBusManager;

import app.model.Counter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BooActivity extends NorActivity {
    /**
     * Intent extras key under which a launcher must put the page type as an int;
     * showContentForType reads it back with the same key.
     */
    public final static String EXTRA_TYPE = StringDecryptor.decrypt("");
    public static final String TAG = BooActivity.class.getName();
    //layout
    public RelativeLayout container;
    /**
     * Application context, which is also the context the container is built with.
     */
    public Context appContext;
    /**
     * The launching intent, cached by showContentForType when it reads the page type.
     */
    public Intent intent;

    /**
     * Defaults to the redeem-point page and keeps that value when the intent has no extra under
     * EXTRA_TYPE; after setup it holds the type that was shown, which onResume and onDestroy rely
     * on.
     */
    public int contentType = ActivityUtils.BottomActivityType.REDEEM_POINT.value;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get application context
        appContext = getApplicationContext();
        // The only content view; every show method adds its page into it, so it must exist before
        // showContentForType runs.
        container = new RelativeLayout(appContext, null);
        //Set Immersive Mode
        WindowUtils.enableImmersiveMode(getWindow());
        this.setContentView(container);
        //determine which page(s) we should show !
        showContentForType(appContext);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //check if we selected 'BottomActivityType.CASH_OUT' or 'BottomActivityType.CASH_OUT_HISTORY'
        //if so -> rebind cashOut data
        if(contentType == ActivityUtils.BottomActivityType.CASH_OUT.value || contentType == ActivityUtils.BottomActivityType.CASH_OUT_HISTORY.value) {
            // Runs on every resume, including the first one right after onCreate, so the cash-out
            // data is pulled again each time the page returns to the foreground.
            TakeMng.getInstance().refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of showContentForType.
        EventBusManager.getInstance().unregister(this);
        if(contentType == ActivityUtils.BottomActivityType.CASH_OUT.value || contentType == ActivityUtils.BottomActivityType.CASH_OUT_HISTORY.value) {
            // Both cash-out types bind the same TakeMng singleton, so either one resets it here,
            // matching the check in onResume.
            TakeMng.getInstance().reset();
        }
        if (contentType == ActivityUtils.BottomActivityType.REFER_EARN.value) {
            // Releases with this activity, the same instance passed to bindView in
            // showReferEarnPage.
            ReferEarnPresenter.getInstance().release(this);
        }
    }

    @Override
    public void onBackPressed() {
        //call base
        super.onBackPressed();
    }

    /**
    * This method will be called when a Counter is posted
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Counter counter) {
    }

    /**
     * Each type check is a separate if rather than an else-if, so every branch whose value equals
     * contentType runs. For example, an intent with no extra keeps REDEEM_POINT, so only the
     * redeem page is added.
     */
    public void showContentForType(Context context) {
        try {
            //get intent
            intent = getIntent();
            // getIntExtra returns the supplied default when the key is absent. A launch with
            // CASH_OUT_HISTORY sets contentType to that value, which later also drives the refresh
            // in onResume and the reset in onDestroy.
            contentType = intent.getIntExtra(EXTRA_TYPE, contentType);
            //ok, now populate pages !
            //page: ActivityUtils.BottomActivityType.REDEEM_POINT
            if(contentType == ActivityUtils.BottomActivityType.REDEEM_POINT.value)
            {
                showRedeemPointPage();
            }
            //page: ActivityUtils.BottomActivityType.ANNOUNCE
            if(contentType == ActivityUtils.BottomActivityType.ANNOUNCE.value)
            {
                showAnnouncePage();
            }
            //page: ActivityUtils.BottomActivityType.CONTACT_US
            if(contentType == ActivityUtils.BottomActivityType.CONTACT_US.value)
            {
                showContactUsPage();
            }
            //page: ActivityUtils.BottomActivityType.MESSAGE
            if(contentType == ActivityUtils.BottomActivityType.MESSAGE.value)
            {
                showMessagePage();
            }
            //page: ActivityUtils.BottomActivityType.MY_WALLET
            if(contentType == ActivityUtils.BottomActivityType.MY_WALLET.value)
            {
                showMyWalletPage();
            }
            //page: ActivityUtils.BottomActivityType.CASH_OUT
            if(contentType == ActivityUtils.BottomActivityType.CASH_OUT.value)
            {
                showCashOutPage();
            }
            //page: ActivityUtils.BottomActivityType.CASH_OUT_HISTORY
            if(contentType == ActivityUtils.BottomActivityType.CASH_OUT_HISTORY.value)
            {
                // The nav type is set on the shared TakeMng before showCashOutPage binds the view,
                // so the value is already in place during binding; the plain CASH_OUT branch does
                // not set it.
                TakeMng.getInstance().setNavType(TakeMng.CashOutNavType.CASH_OUT_NAV_WITHDRAW_HISTORY.value);
                showCashOutPage();
            }
            //page: ActivityUtils.BottomActivityType.ADD_CASH
            if(contentType == ActivityUtils.BottomActivityType.ADD_CASH.value)
            {
                //consider as not implemented
            }
            //page: ActivityUtils.BottomActivityType.REFER_EARN
            if(contentType == ActivityUtils.BottomActivityType.REFER_EARN.value)
            {
                showReferEarnPage();
            }
            //register for EventBus
            EventBusManager.getInstance().register(this);
        }catch (Throwable t) {
            // Any Throwable from inflation or binding lands here and is logged under TAG; because
            // registration sits at the end of the try, it is skipped when a page fails, and the
            // container may already hold a partly set-up page.
            Logger.logInfoWithTag(TAG, StringDecryptor.decrypt("") + t.toString());
        }
    }

    /**
     * Common page pattern: inflate the binding, pass it with this activity to the singleton
     * controller, add its root to the container at match-parent size, and log a page event with
     * this class name. The controller is the same TakeMng that onResume refreshes and onDestroy
     * resets.
     */
    public final void showCashOutPage()
    {
        //cash-Out
        CashOutView cashOutView = CashOutView.inflate(getLayoutInflater());
        //cash- Out View binding
        TakeMng.getInstance().bindView(BooActivity.this, cashOutView);
        //set parent layout params
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //add Cash View
        container.addView(cashOutView.getRoot(), layoutParams);

        //record the current page
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), BooActivity.class.getName());
    }

    /**
     * Same steps as the cash-out page, with the AnnounceDialog singleton as the controller.
     */
    public final void showAnnouncePage()
    {
        //Announce
        AnnounceBinding announceBinding = AnnounceBinding.inflate(getLayoutInflater());
        //Announce View binding
        AnnounceDialog.getInstance().bindView(BooActivity.this, announceBinding);
        //set parent layout params
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //add Announce View
        container.addView(announceBinding.getRoot(), layoutParams);

        //record the current page
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), BooActivity.class.getName());
    }

    /**
     * Same steps, with the ArticleListController singleton as the controller.
     */
    public final void showContactUsPage()
    {
        //Contact Us
        ActivityBinding contactUsBinding = ActivityBinding.inflate(getLayoutInflater());
        //Contact US View binding
        ArticleListController.getInstance().bindView(BooActivity.this, contactUsBinding);
        //set parent layout params
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //add Contact Us View
        container.addView(contactUsBinding.getRoot(), layoutParams);

        //record the current page
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), BooActivity.class.getName());
    }

    /**
     * Same steps; the ReferEarnPresenter bound here is released in onDestroy when contentType is
     * REFER_EARN.
     */
    public final void showReferEarnPage()
    {
        //Refer & Earn
        ReferEarnView referEarnBinding = ReferEarnView.inflate(getLayoutInflater());
        //Refer & Earn View binding
        ReferEarnPresenter.getInstance().bindView(BooActivity.this, referEarnBinding);
        //set parent layout params
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //add Refer & Earn View
        container.addView(referEarnBinding.getRoot(), layoutParams);

        //record the current page
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), BooActivity.class.getName());
    }

    /**
     * Same steps, except the MessageController receives the binding through init instead of
     * bindView.
     */
    public final void showMessagePage()
    {
        //Message
        MessageView msgBinding = MessageView.inflate(getLayoutInflater());
        //msg View binding
        MessageController.getInstance().init(BooActivity.this, msgBinding);
        //set parent layout params
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //add Message View
        container.addView(msgBinding.getRoot(), layoutParams);

        //record the current page
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), BooActivity.class.getName());
    }

    /**
     * Same steps, with the WalletTransferPage singleton as the controller.
     */
    public final void showMyWalletPage()
    {
        //My Wallet
        WalletView walletView = WalletView.inflate(getLayoutInflater());
        //wallet View binding
        WalletTransferPage.getInstance().bindView(BooActivity.this, walletView);
        //set parent layout params
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //add Wallet View
        container.addView(walletView.getRoot(), layoutParams);

        //record the current page
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), BooActivity.class.getName());
    }

    /**
     * Unlike the other pages, this inflates a layout resource directly, with no controller binding
     * and no page event logged. Inflating with a null parent drops the root's XML layout params,
     * so match-parent params are supplied when the view is added.
     */
    public final void showRedeemPointPage()
    {
        //application context
        final Context ctx = this.getApplicationContext();
        //Bonus : redeem point
        View view = LayoutInflater.from(ctx).inflate(R.layout.redeem_point, null);
        //set parent layout params
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //add redeem point to views
        container.addView(view, layoutParams);
    }
}
