/*
 * Hosts one of several full-screen pages, picked by an integer type in the launching Intent.
 * onCreate sets an empty RelativeLayout as the content view. initFromIntent then reads the type
 * and up to four string extras, and the matching show method inflates a binding, hands it to a
 * singleton controller and adds its root to that layout. The chosen type stays in topType and
 * later decides the cleanup in finish and onBackPressed. Permission grants and barcode scans are
 * routed to SettingMng, Google sign-in results go to LoginManager, and EventBus Counter events can
 * close the register page.
 */
package com.galnofen.aty.opuvu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.galnofen.account.order.bus.ActivityUtils;
import com.galnofen.account.order.bus.SettingMng;
import com.galnofen.account.order.bus.TakeMng;
import com.galnofen.account.order.bus.ProductBusiness;
import com.galnofen.account.order.bus.BusCountdownPanel;
import com.galnofen.account.order.bus.LoginManager;
import com.galnofen.account.order.bus.ReaderPageController;
import com.galnofen.account.order.bus.PageListController;

import app.strings.StringDecryptor;

import app.catalog.ActivityHelper;
import app.catalog.EventReporter;

import app.model.Counter;

import app.localize.LocaleStrings;

import app.async.SuccessCallback;

import view.SingleContentView;
import binding.BankView;
import view.ActivityView;
import view.DailyCashView;
import view.VerifyView;
import app.view.SettingView;
import databinding.ReaderBinding;

import app.util.Logger;
import app.util.ToastHelper;
import app.util.WindowUtils;

import app.core.AppContext;

import app.event.EventBusManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TpmnActivity extends NorActivity {

    /**
     * Intent extra key for the page type; callers must put the int under this same constant, or
     * initFromIntent falls back to the default in topType.
     */
    public static final String KEY_TYPE = StringDecryptor.decrypt("");

    /**
     * Extra key read into extraName, which becomes the first argument of showSingleImage.
     */
    public static final String KEY_EXTRA_NAME = StringDecryptor.decrypt("");

    public static final String KEY_EXTRA_VALUE = StringDecryptor.decrypt("");

    /**
     * Extra key read into extraUrl, which becomes the URL passed to showSingleWebView.
     */
    public static final String KEY_EXTRA_URL = StringDecryptor.decrypt("");

    public static final String KEY_EXTRA_TEXT = StringDecryptor.decrypt("");

    public static final String TAG = TpmnActivity.class.getName();

    /**
     * Defaults to the settings page, so an Intent without the type extra still shows settings;
     * finish and onBackPressed read this value again to pick their cleanup.
     */
    public int topType = ActivityUtils.TopActivityType.SETTING.value;

    public Intent intent;

    public RelativeLayout rootLayout;

    public Context appContext;

    /**
     * The four extras stay null until initFromIntent runs, and they also stay null when the Intent
     * lacks them; the show methods receive them as they are.
     */
    public String extraName = null;

    public String extraValue = null;

    public String extraUrl = null;

    public String extraText = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        // Built with the application context rather than the activity; every show method adds its
        // page as a child of this layout.
        rootLayout = new RelativeLayout(appContext, null);
        WindowUtils.enableImmersiveMode(getWindow());
        setContentView(rootLayout);
        // Runs after setContentView, so the pages that the show methods add go into a layout that
        // is already attached.
        initFromIntent(appContext);
    }

    /**
     * Each type is tested with its own if rather than else-if, so a single int selects whichever
     * branches equal it; if none match, rootLayout stays blank. Any throwable from reading extras
     * or building a page is logged and swallowed, which also skips the EventBus registration at
     * the end.
     */
    public void initFromIntent(final Context context) {
        try {
            intent = getIntent();
            topType = intent.getIntExtra(KEY_TYPE, topType);
            extraName = intent.getStringExtra(KEY_EXTRA_NAME);
            extraValue = intent.getStringExtra(KEY_EXTRA_VALUE);
            extraUrl = intent.getStringExtra(KEY_EXTRA_URL);
            extraText = intent.getStringExtra(KEY_EXTRA_TEXT);
            if (topType == ActivityUtils.TopActivityType.SETTING.value) {
                showSetting();
            }
            if (topType == ActivityUtils.TopActivityType.ACTIVITY.value) {
                showActivityPage();
            }
            if (topType == ActivityUtils.TopActivityType.ACTIVITY_SINGLE_IMG.value) {
                showSingleImage(extraName, extraValue);
            }
            if (topType == ActivityUtils.TopActivityType.ACTIVITY_SINGLE_WEBVIEW.value) {
                showSingleWebView(extraUrl, extraText);
            }
            if (topType == ActivityUtils.TopActivityType.DAILY_CASH.value) {
                showDailyCash(false);
            }
            if (topType == ActivityUtils.TopActivityType.DAILY_CASH_USE_LOGIN_DATA.value) {
                showDailyCash(true);
            }
            if (topType == ActivityUtils.TopActivityType.INCHARGE.value) {
                showCharge();
            }
            if (topType == ActivityUtils.TopActivityType.REGISTER.value) {
                showRegister();
            }
            // The nav type is set before showSetting so that initSettingView sees it and opens on
            // the bank account section.
            if (topType == ActivityUtils.TopActivityType.SETTING_BANK_ACCOUNT.value) {
                SettingMng.getInstance().setNavType(SettingMng.SettingNavType.SETTING_NAV_BANK_ACCOUNT.value);
                showSetting();
            }
            if (topType == ActivityUtils.TopActivityType.VIP_GIFT.value) {
                showVipGift();
            }
            if (topType == ActivityUtils.TopActivityType.FORGET_PASSWORD.value) {
                showForgetPassword();
            }
            if (topType == ActivityUtils.TopActivityType.BIND_PHONE.value) {
                showBindPhone();
            }
            if (topType == ActivityUtils.TopActivityType.PHONE_LOGIN.value) {
                showPhoneLogin();
            }
            // Registration happens only after a page was built without throwing; onDestroy undoes
            // it.
            EventBusManager.getInstance().register(this);
        } catch (final Throwable throwable) {
            Logger.logWarningWithTag(TAG, StringDecryptor.decrypt("") + throwable.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        if (topType == ActivityUtils.TopActivityType.SETTING.value
                || topType == ActivityUtils.TopActivityType.SETTING_BANK_ACCOUNT.value
                || topType == ActivityUtils.TopActivityType.SETTING_PSD.value) {
            // The settings manager keeps state across pages, so it is released for each of the
            // three settings-related types.
            SettingMng.getInstance().release();
        }
        if (topType == ActivityUtils.BottomActivityType.CASH_OUT.value
                || topType == ActivityUtils.BottomActivityType.CASH_OUT_HISTORY.value) {
            // Compares topType against the bottom-activity type values; the take manager is reset
            // only when topType equals one of those two values.
            TakeMng.getInstance().reset();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final @NonNull String[] permissions, final @NonNull int[] grantResults) {
        switch (requestCode) {
            // permission requested from the settings page
            case 87000:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SettingMng.getInstance().onPermissionGranted(this);
                } else {
                    ToastHelper.showShortToast(this, LocaleStrings.permissionDenied);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the Google sign-in flow
        if (requestCode == 1002) {
            try {
                EventReporter.logAppsFlyerEvent(AppContext.getInstance().getContext(), StringDecryptor.decrypt(""));
                Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt("") + data);
                try {
                    if (data != null) {
                        EventReporter.logAppsFlyerEvent(AppContext.getInstance().getContext(), StringDecryptor.decrypt(""));
                    }
                    final Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    // getResult throws ApiException when sign-in failed or was cancelled, and a
                    // null account would fail on getId; both cases land in the inner catch, which
                    // shows the failure toast.
                    final GoogleSignInAccount account = task.getResult(ApiException.class);
                    final String id = account.getId();
                    final String mail = account.getEmail();
                    // Both the start and the success callbacks disable daily cash, so the same
                    // flag is set however the login proceeds.
                    LoginManager.getInstance().loginWithGoogleId(AppContext.getInstance().getContext(), id, mail, new SuccessCallback() {
                        @Override
                        public void onStart() {
                            setDailyCashEnabled(false);
                        }

                        @Override
                        public void onSuccess() {
                            setDailyCashEnabled(false);
                        }
                    });
                    EventReporter.logAppsFlyerEvent(AppContext.getInstance().getContext(), StringDecryptor.decrypt(""));
                } catch (final Throwable throwable) {
                    ToastHelper.showShortToast(this, LocaleStrings.signInFailed);
                    EventReporter.logAppsFlyerEvent(AppContext.getInstance().getContext(), StringDecryptor.decrypt(""));
                    setDailyCashEnabled(false);
                }
            } catch (final Exception e) {
                ToastHelper.showShortToast(this, LocaleStrings.signInFailed);
                Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + e.toString());
                setDailyCashEnabled(false);
            }
        }
        // result of a barcode scan
        try {
            // IntentIntegrator returns null for results that are not its scan request, so the
            // sign-in result and others skip the scan handling.
            final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                // Null contents means the scan ended without a code. SettingMng is told of the
                // failure only if it is waiting for a scan, while a successful code is always
                // passed on.
                if (result.getContents() == null) {
                    if (SettingMng.getInstance().hasPendingScan()) {
                        SettingMng.getInstance().onScanResult(false, null);
                    }
                } else {
                    SettingMng.getInstance().onScanResult(true, result.getContents());
                }
            }
        } catch (final Throwable throwable) {

        }
    }

    /**
     * Delivered on the main thread, so finish can be called directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final Counter event) {
        try {
            if (event.getValue() == 100) {
                Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt(""));
            }
            // A value of 900 closes the activity only when it is showing the register page; the
            // value 100 is only logged, for every page type.
            if (topType == ActivityUtils.TopActivityType.REGISTER.value && event.getValue() == 900) {
                Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt(""));
                finish();
            }
        } catch (final Throwable throwable) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + throwable.toString());
        }
    }

    /**
     * Exceptions from the settings manager are swallowed, so the sign-in paths in onActivityResult
     * can call this from their catch blocks without risking a new throw.
     */
    public final void setDailyCashEnabled(final boolean enabled) {
        try {
            SettingMng.getInstance().setDailyCashEnabled(enabled);
        } catch (final Exception e) {

        }
    }

    public void showSetting() {
        // Each show method follows the same order: inflate the binding, let the controller wire it
        // to this activity, add its root at full size, then log a page event.
        SettingView settingView = SettingView.inflate(getLayoutInflater());
        SettingMng.getInstance().initSettingView(this, settingView);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(settingView.getRoot(), params);
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), TpmnActivity.class.getName());
    }

    public void showActivityPage() {
        ActivityView activityView = ActivityView.inflate(getLayoutInflater());
        PageListController.getInstance().attachActivity(this, activityView);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(activityView.getRoot(), params);
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), TpmnActivity.class.getName());
    }

    public void showCharge() {
        BankView bankView = BankView.inflate(getLayoutInflater());
        ProductBusiness.getInstance().initRecharge(this, bankView);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(bankView.getRoot(), params);
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), TpmnActivity.class.getName());
    }

    public void showSingleImage(final String src, final String name) {
        // src receives extraName and name receives extraValue, so the Intent's name extra is the
        // image source passed to the controller.
        final SingleContentView singlePagePb = SingleContentView.inflate(getLayoutInflater());
        PageListController.getInstance().attachSingleImage(this, singlePagePb, src, name);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(singlePagePb.getRoot(), params);
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), TpmnActivity.class.getName());
    }

    public void showSingleWebView(final String url, final String text) {
        final SingleContentView singlePagePb = SingleContentView.inflate(getLayoutInflater());
        PageListController.getInstance().attachSingleWebView(this, singlePagePb, url, text);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(singlePagePb.getRoot(), params);
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), TpmnActivity.class.getName());
    }

    /**
     * false is used for DAILY_CASH and true for DAILY_CASH_USE_LOGIN_DATA; the flag is passed
     * unchanged to the countdown panel.
     */
    public void showDailyCash(final boolean useLoginData) {
        final DailyCashView dailyCashPb = DailyCashView.inflate(getLayoutInflater());
        BusCountdownPanel.getPanelInstance().initView(this, dailyCashPb, useLoginData);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(dailyCashPb.getRoot(), params);
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), TpmnActivity.class.getName());
    }

    public void showRegister() {
        VerifyView verifyPb = VerifyView.inflate(getLayoutInflater());
        // The last argument picks the page mode in LoginManager. This activity uses 1 for
        // register, 2 for forget password, 3 for bind phone and 4 for phone login, and the four
        // methods are otherwise identical.
        LoginManager.getInstance().setupPageByType(this, verifyPb, 1);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(verifyPb.getRoot(), params);
        EventReporter.logAppsFlyerEvent(AppContext.getInstance().getContext(), StringDecryptor.decrypt(""));
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), TpmnActivity.class.getName());
    }

    public void showForgetPassword() {
        VerifyView verifyPb = VerifyView.inflate(getLayoutInflater());
        LoginManager.getInstance().setupPageByType(this, verifyPb, 2);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(verifyPb.getRoot(), params);
        EventReporter.logAppsFlyerEvent(AppContext.getInstance().getContext(), StringDecryptor.decrypt(""));
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), TpmnActivity.class.getName());
    }

    public void showBindPhone() {
        VerifyView verifyPb = VerifyView.inflate(getLayoutInflater());
        LoginManager.getInstance().setupPageByType(this, verifyPb, 3);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(verifyPb.getRoot(), params);
        EventReporter.logAppsFlyerEvent(AppContext.getInstance().getContext(), StringDecryptor.decrypt(""));
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), TpmnActivity.class.getName());
    }

    public void showPhoneLogin() {
        VerifyView verifyPb = VerifyView.inflate(getLayoutInflater());
        LoginManager.getInstance().setupPageByType(this, verifyPb, 4);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(verifyPb.getRoot(), params);
        EventReporter.logAppsFlyerEvent(AppContext.getInstance().getContext(), StringDecryptor.decrypt(""));
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), TpmnActivity.class.getName());
    }

    public void showVipGift() {
        final ReaderBinding readerPb = ReaderBinding.inflate(getLayoutInflater());
        // The VIP gift type shows the reader binding, whose listeners are set up by
        // ReaderPageController.
        ReaderPageController.getInstance().initListeners(this, readerPb);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(readerPb.getRoot(), params);
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), TpmnActivity.class.getName());
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. The countdown panel is a shared instance, so it is
        // stopped afterwards to keep it from running after a daily cash page closes.
        super.onBackPressed();
        if (topType == ActivityUtils.TopActivityType.DAILY_CASH.value
                || topType == ActivityUtils.TopActivityType.DAILY_CASH_USE_LOGIN_DATA.value) {
            BusCountdownPanel.getPanelInstance().setRunning(false);
        }
    }
}
