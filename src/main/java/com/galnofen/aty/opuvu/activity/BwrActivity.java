/*
 * Hosts a full-screen WebView inside a RelativeLayout that is built in code, with a loading
 * overlay and a close icon placed on top of it. onCreate reads the URL extras and then calls
 * initWebView. initWebView wires a chrome client that drives the overlay's progress bar, a
 * JSInterface that can toggle the close icon, and a WebActMng page listener that shows or hides
 * the overlay. onCreate then registers for event-bus messages, shows the close icon and loads the
 * URL. Closing goes through handleClose, which either notifies a listener registered in WebActMng
 * under the id extra or opens a dialog. onDestroy tears the WebView down and undoes the volume
 * change made on entry.
 */
package com.galnofen.aty.opuvu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.galnofen.account.order.bus.ActivityUtils;
import com.galnofen.aty.opuvu.mng.WebActMng;
import com.galnofen.aty.opuvu.web.JSInterface;
import com.galnofen.aty.opuvuyy.R;

import app.strings.StringDecryptor;

import app.pages.FeatureFlags;

import app.model.Counter;

import app.util.VolumeHelper;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.WindowUtils;

import androidx.core.content.ContextCompat;

import app.core.AppContext;

import app.event.EventBusManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BwrActivity extends Activity {
    /**
     * These keys name the intent extras this activity reads: the page URL, a source URL, an id
     * used both as the page type and as the WebActMng listener key, and a dialog message.
     */
    public static final String EXTRA_URL = StringDecryptor.decrypt("");
    public static final String EXTRA_SRC_URL = StringDecryptor.decrypt("");
    public static final String EXTRA_ID = StringDecryptor.decrypt("");
    public static final String EXTRA_MESSAGE = StringDecryptor.decrypt("");

    static {
        StringDecryptor.decrypt("");
    }

    public static final String TAG = BwrActivity.class.getName();
    public Context context;
    public ConstraintLayout loadingView;
    public RelativeLayout rootLayout;
    public WebView webView;
    public String url;
    public String srcUrl;
    public String type;
    public String message = StringDecryptor.decrypt("");
    public String callbackId;
    public JSInterface jsInterface;
    /**
     * musicMuted records that setMusicMuted(true) really changed the volume, so the exit call only
     * undoes a change that was made; loadingShown is true from showLoadingView until the next
     * hideLoadingView.
     */
    public boolean musicMuted = false;
    public boolean loadingShown = false;
    public AppCompatImageView closeIcon;

    /**
     * When isEntry is true and legacy mode is off, the volume is adjusted and the flag is set.
     * When isEntry is false, the change is reversed only if the flag is set, so in legacy mode
     * both calls do nothing. Failures are logged, not thrown.
     */
    public final void setMusicMuted(boolean isEntry) {
        try {
            Context context = AppContext.getInstance().getContext();
            if (!FeatureFlags.isLegacyMode(context) && isEntry) {
                VolumeHelper.adjustVolume(context, true);
                musicMuted = true;
            }
            if (!isEntry) {
                if (musicMuted) {
                    musicMuted = false;
                    VolumeHelper.adjustVolume(context, false);
                }
            }
        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + e.toString());
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void initWebView(Context context) {
        try {
            // The same EXTRA_ID value also serves as callbackId in handleClose and onBackPressed,
            // so the page type and the listener key are one value.
            type = getIntent().getStringExtra(EXTRA_ID);
            message = getIntent().getStringExtra(EXTRA_MESSAGE);
            webView = new WebView(context);
            WebActMng.configureWebView(webView);
            webView.setScrollBarStyle(ViewGroup.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);
                    try {
                        if (loadingView != null) {
                            ContentLoadingProgressBar progressBar = loadingView.findViewById(R.id.browser_loding_progress);
                            progressBar.setProgress(progress);
                        }
                    } catch (Throwable e) {
                    }
                }
            });
            // The JS interface captures url and srcUrl here, so onCreate must read both extras
            // before calling this method.
            jsInterface = new JSInterface(this);
            jsInterface.setMainURL(url);
            jsInterface.setMainSrcURL(srcUrl);
            jsInterface.setCloseIconListener(new JSInterface.CloseIconListener() {
                @Override
                public void onChanged(boolean visible) {
                    updateCloseIcon(visible);
                }
            });
            webView.addJavascriptInterface(jsInterface, StringDecryptor.decrypt(""));
            WebActMng.bindWebViewClient(this, webView, url, new WebActMng.WebPageListener() {
                @Override
                public void onPageFinished(WebView view, String pageUrl) {
                    // Overwrites the url field with the extra under this key each time a page
                    // finishes.
                    url = getIntent().getStringExtra(StringDecryptor.decrypt(""));
                    // Because && binds tighter than ||, the overlay is hidden when the re-read url
                    // is non-null and lacks the first marker, or when the overlay is showing and
                    // the finished page URL lacks the second marker.
                    if (((url != null) && (!url.contains(StringDecryptor.decrypt("")))) || (loadingShown) && (!pageUrl.contains(StringDecryptor.decrypt("")))) {
                        hideLoadingView();
                    }
                }

                @Override
                public void onLoadFinish() {
                    hideLoadingView();
                }

                @Override
                public void onLoadStart() {
                    showLoadingView();
                }

                // Clears the page, then reloads the main URL from the JS interface
                @Override
                public void onReload() {
                    try {
                        webView.loadUrl(StringDecryptor.decrypt(""));
                        String jsUrl = jsInterface.getMainURL();
                        // The overlay uses the same marker test as onCreate, so a URL containing
                        // the marker reloads without it.
                        if ((jsUrl != null) && (!jsUrl.contains(StringDecryptor.decrypt("")))) {
                            showLoadingView();
                        }
                        if ((webView != null) && (!TextUtils.isEmpty(jsUrl))) {
                            webView.loadUrl(jsUrl);
                        }
                    } catch (Throwable e) {
                    }
                }
            });
            // WebView debugging only with logging on and a debuggable build
            if (Logger.enabled && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    && (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // If rootLayout is not yet set, this throws and the catch logs it, and
            // setMusicMuted(true) below is then skipped.
            rootLayout.addView(webView, lp);
            setMusicMuted(true);
        } catch (Throwable e) {
            Logger.logInfoWithTag(TAG, StringDecryptor.decrypt("") + e.toString());
        }
    }

    /**
     * Detaches and destroys the WebView, then drops the WebActMng listener and the event-bus
     * registration. Nulling webView makes a second call skip the teardown. callbackId is set only
     * once handleClose or onBackPressed has run, so the listener is removed here only after one of
     * them.
     */
    public void releaseWebView() {
        try {
            if (webView != null) {
                rootLayout.removeView(webView);
                webView.clearHistory();
                webView.clearCache(true);
                webView.loadUrl(StringDecryptor.decrypt(""));
                webView.clearView();
                webView.destroy();
                webView = null;
                Logger.logInfoWithTag(TAG, StringDecryptor.decrypt(""));
            }
            if (callbackId != null) {
                if (WebActMng.getListener(callbackId) != null) {
                    WebActMng.removeListener(callbackId);
                }
            }
            EventBusManager.getInstance().unregister(this);
        } catch (Throwable e) {
        }
    }

    public final void loadInitialUrl() {
        try {
            // Re-reads the URL extra and loads it; if initWebView failed and webView is null, the
            // call throws and the exception is silently caught.
            url = getIntent().getStringExtra(EXTRA_URL);
            Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt("") + url);
            webView.loadUrl(url);
        } catch (Throwable e) {
        }
    }

    public final void showLoadingView() {
        // Removing any earlier overlay first keeps at most one attached. A fresh overlay is
        // inflated each time and added after the WebView, so it draws above it.
        hideLoadingView();
        loadingShown = true;
        loadingView = (ConstraintLayout) View.inflate(context, R.layout.browser_loding_view, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        View closeButton = loadingView.findViewById(R.id.browser_loding_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rootLayout.addView(loadingView, layoutParams);
    }

    public final void hideLoadingView() {
        // The flag is cleared even if removal fails, and the old loadingView reference is kept, so
        // onProgressChanged may still update a detached bar.
        loadingShown = false;
        try {
            if (loadingView != null) {
                ViewParent loadingViewParent = loadingView.getParent();
                if (loadingViewParent != null) {
                    rootLayout.removeView(loadingView);
                }
            }
        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + e.toString());
        }
    }

    /**
     * When type matches, the listener registered under the id extra gets onClose(1) and the page
     * finishes. Otherwise the page stays open and a two-button dialog shows the message extra.
     */
    public final void handleClose() {
        if ((StringDecryptor.decrypt("")).equals(type)) {
            final String accountId = getIntent().getStringExtra(EXTRA_ID);
            callbackId = accountId;
            if (accountId != null && WebActMng.getListener(accountId) != null) {
                WebActMng.getListener(accountId).onClose(1);
            }
            finish();
        } else {
            ActivityUtils.startCmmActivity(context, ActivityUtils.CmmActivityType.DIALOG_TWO_BUTTON.value, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), message);
        }
    }

    public final void updateCloseIcon(boolean visible) {
        // The icon is created and added only once, as a 50 dp square at the top right with 10 dp
        // top and right margins; later calls only switch its visibility, and GONE frees its space.
        if (closeIcon == null) {
            closeIcon = new AppCompatImageView(context);
            closeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.daily_cash_close));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DeviceUtils.dp2px(context, 50.0F),
                    DeviceUtils.dp2px(context, 50.0F)
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(0,
                    DeviceUtils.dp2px(context, 10.0F),
                    DeviceUtils.dp2px(context, 10.0F),
                    0);
            rootLayout.addView(closeIcon, params);

            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClose();
                }
            });
        }

        if (visible) {
            closeIcon.setVisibility(View.VISIBLE);
        } else {
            closeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The listener gets onClose(2) before any branching. If type matches and there is no
        // history, handleClose then also sends onClose(1). With history, the listener gets only 2
        // and the WebView goes back one page.
        final String accountId = getIntent().getStringExtra(EXTRA_ID);
        callbackId = accountId;
        if (accountId != null && WebActMng.getListener(accountId) != null) {
            WebActMng.getListener(accountId).onClose(2);
        }
        if ((StringDecryptor.decrypt("")).equals(type)) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                handleClose();
            }
        } else {
            handleClose();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The application context, not the activity, is used for every view and inflation here.
        context = getApplicationContext();
        rootLayout = new RelativeLayout(context, null);
        WindowUtils.enableImmersiveMode(getWindow());
        setContentView(rootLayout);
        url = getIntent().getStringExtra(EXTRA_URL);
        srcUrl = getIntent().getStringExtra(EXTRA_SRC_URL);
        // Order matters here. rootLayout must exist before initWebView adds the WebView, and the
        // overlay then sits above the WebView. The close icon is added last, so it sits above both
        // before the first load begins.
        initWebView(context);
        if ((url != null) && (!url.contains(StringDecryptor.decrypt("")))) {
            showLoadingView();
        }
        EventBusManager.getInstance().register(this);
        updateCloseIcon(true);
        loadInitialUrl();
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
    public void onDestroy() {
        super.onDestroy();
        // The WebView is torn down before the volume change made in initWebView is undone.
        releaseWebView();
        setMusicMuted(false);
    }

    // Event code 500 closes this page
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Counter event) {
        if ((event.getValue() == 500)) {
            finish();
        }
    }
}
