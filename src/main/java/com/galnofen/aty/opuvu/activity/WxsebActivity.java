/*
 * Hosts a web page in a WebView inside a RelativeLayout built in code, with a draggable back
 * button and a loading overlay above it. onCreate reads the intent, builds the WebView, registers
 * on the event bus, adds the button, starts the load and then adds the overlay. The chrome client
 * feeds page progress into the overlay's progress bar, and onPageFinished removes the overlay.
 * Closing either notifies the listener stored in WebActMng under the page key and finishes, or
 * opens a two-button confirm activity. Volume is adjusted through VolumeHelper while the page is
 * open and set back on destroy only if this page changed it.
 */
package com.galnofen.aty.opuvu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.galnofen.account.order.bus.ActivityUtils;
import com.galnofen.aty.opuvu.mng.WebActMng;
import com.galnofen.aty.opuvu.view.DragFloatActionButton;
import com.galnofen.aty.opuvu.web.JSInterface;
import com.galnofen.aty.opuvuyy.R;

import app.strings.StringDecryptor;

import app.pages.FeatureFlags;

import app.model.Counter;

import app.localize.LocaleStrings;

import app.util.VolumeHelper;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.WindowUtils;

import app.core.AppContext;

import app.event.EventBusManager;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
页面说明:
布局：
    Activity 整体布局使用RelativeLayout。
    可点击菜单栏 通过addBackButton 加上
    web 共用布局 通过 showLoadingView()加上.
    web page 是通过initWebView 加上的.
*/

public class WxsebActivity extends Activity {

    /**
     * Fully qualified class name, used as the tag for every Logger call here.
     */
    public static final String TAG = WxsebActivity.class.getName();

    /**
     * Intent extra keys, decrypted once at class load. PAGE_KEY_EXTRA feeds two fields:
     * initWebView reads it into pageType, and handleClose and onBackPressed read it into pageKey.
     */
    public static final String URL_KEY = StringDecryptor.decrypt("");
    public static final String PAGE_KEY_EXTRA = StringDecryptor.decrypt("");
    public static final String TITLE_KEY = StringDecryptor.decrypt("");

    static {
        StringDecryptor.decrypt("");
    }

    /**
     * Read in onCreate with a default of false when the extra is absent.
     */
    public static final String FULLSCREEN_KEY = StringDecryptor.decrypt("");

    /**
     * Application context, used to build the views and fetch resources and dimensions.
     */
    public Context appContext;

    /**
     * Null until showLoadingView runs. It keeps its reference after removal, so later removals
     * rely on the parent check in removeLoadingView.
     */
    public ConstraintLayout loadingView;
    public WebView webView;

    public RelativeLayout rootLayout;

    public String url;
    /**
     * Set only by handleClose and onBackPressed, so releaseWebView removes the WebActMng listener
     * only if one of those ran first.
     */
    public String pageKey;
    /**
     * Compared with a decrypted constant to choose between finishing directly and asking for
     * confirmation, and to allow going back in web history.
     */
    public String pageType;
    public boolean fullscreen = false;
    /**
     * Overwritten in initWebView from TITLE_KEY, which yields null when the extra is missing. A
     * null title picks the second overlay layout in showLoadingView.
     */
    public String title = StringDecryptor.decrypt("");

    public DragFloatActionButton backButton;

    /**
     * True only when this page adjusted the volume itself, so setMusicMuted(false) undoes only its
     * own change.
     */
    public boolean musicMuted = false;

    /**
     * Static accessors that let the anonymous WebView clients reach this instance's overlay and
     * close logic.
     */
    public static ConstraintLayout getLoadingLayout(WxsebActivity activity) {
        return activity.loadingView;
    }

    public static void hideLoading(WxsebActivity activity) {
        activity.removeLoadingView();
    }

    public static void closeFromButton(WxsebActivity activity) {
        activity.handleClose();
    }


    /**
     * 添加 可拖拉 返回 按钮
     */
    public final void addBackButton() {
        backButton = new DragFloatActionButton(appContext);
        backButton.setBackground(ContextCompat.getDrawable(appContext, R.drawable.back_home_icon));

        // An 80dp square pinned to the left edge, with a 10dp left margin and a 20dp top margin,
        // converted to pixels for the device density.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DeviceUtils.dp2px(appContext, 80.0F), DeviceUtils.dp2px(appContext, 80.0F));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.setMargins(DeviceUtils.dp2px(appContext, 10.0F), DeviceUtils.dp2px(appContext, 20.0F), 0, 0);

        // Added before showLoadingView in onCreate, so the full-size overlay, added later, covers
        // the button until it is removed.
        rootLayout.addView(backButton, layoutParams);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFromButton(WxsebActivity.this);
            }
        });

    }

    /**
     * 销毁webview
     */
    public void releaseWebView() {
        try {
            // The view is taken out of the layout before it is destroyed, and the field is nulled
            // so a second call skips this block.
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

            // The listener is looked up first so that removal happens only for a key that is still
            // registered.
            if (null != pageKey && null != WebActMng.getListener(pageKey)) {
                WebActMng.removeListener(pageKey);
            }
            // Unregisters what onCreate registered; it runs here because onDestroy calls this
            // method.
            EventBusManager.getInstance().unregister(this);
        } catch (Throwable e) {
        }
    }

    /**
     * 进入页面加入 浮层
     */
    public final void showLoadingView() {

        RelativeLayout.LayoutParams layoutParams;
        // The decrypted constant sits on the left of equals, so a null title selects the second
        // layout rather than throwing.
        if (StringDecryptor.decrypt("").equals(title)) {
            loadingView = (ConstraintLayout) View.inflate(appContext, com.galnofen.aty.opuvuyy.R.layout.game_loding_view_portrait, null);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        } else {
            loadingView = (ConstraintLayout) View.inflate(appContext, com.galnofen.aty.opuvuyy.R.layout.game_loding_view, null);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        rootLayout.addView(loadingView, layoutParams);
    }

    /**
     * 初始化 webview
     * 接口 初始化
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void initWebView(Context context) {
        try {
            // pageType and title must be set here, before showLoadingView reads title. onCreate
            // keeps that order by calling this method first.
            pageType = getIntent().getStringExtra(PAGE_KEY_EXTRA);
            title = getIntent().getStringExtra(TITLE_KEY);
            int sdkInt = Build.VERSION.SDK_INT;
            webView = new WebView(context);
            webView.setBackgroundColor(Color.WHITE);
            // hide vertical and horizontal scrollbar
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);

            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setBlockNetworkImage(false);

            // Mixed HTTP content on HTTPS pages is blocked on API 21 and above; older versions
            // keep the WebView default.
            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    try {
                        // The null check covers progress events that arrive before the overlay
                        // exists. newProgress runs from 0 to 100 and is passed straight to the
                        // bar, so 40 shows the bar at 40.
                        if (null != WxsebActivity.getLoadingLayout(WxsebActivity.this)) {
                            ContentLoadingProgressBar progressBar = WxsebActivity.getLoadingLayout(WxsebActivity.this)
                                    .findViewById(R.id.game_loding_progress);
                            progressBar.setProgress(newProgress);
                        }
                    } catch (Throwable e) {
                    }
                }
            });

            // Exposes a JSInterface bound to this activity to page scripts, under a decrypted
            // name.
            webView.addJavascriptInterface(new JSInterface(this), StringDecryptor.decrypt(""));

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // This can fire more than once, for example on redirects. Repeat calls do
                    // nothing once the overlay has no parent.
                    hideLoading(WxsebActivity.this);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    try {
                        // Not-yet-valid, expired, mismatched, invalid and unlisted errors cancel
                        // the load at once; only a date-invalid error asks the user.
                        switch (error.getPrimaryError()) {
                            case SslError.SSL_NOTYETVALID:
                                handler.cancel();
                                break;
                            case SslError.SSL_EXPIRED:
                                handler.cancel();
                                break;
                            case SslError.SSL_IDMISMATCH:
                                handler.cancel();
                                break;
                            case SslError.SSL_INVALID:
                                handler.cancel();
                                break;
                            case SslError.SSL_DATE_INVALID:
                                // The dialog's positive button lets the load proceed and its
                                // negative button cancels it. The handler stays pending until the
                                // user picks one.
                                AlertDialog.Builder builder = new AlertDialog.Builder(WxsebActivity.this);
                                builder.setMessage(StringDecryptor.decrypt(""));
                                builder.setPositiveButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        handler.proceed();
                                    }
                                });
                                builder.setNegativeButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        handler.cancel();
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                                break;
                            default:
                                handler.cancel();
                                break;
                        }
                    } catch (Throwable e) {
                    }

                }
            });

            // Remote debugging of page content is turned on only when verbose logging is on, the
            // app is built debuggable and the API level is 19 or higher.
            if (Logger.verbose) {
                if (sdkInt >= Build.VERSION_CODES.KITKAT && (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Added before the button and overlay, so both draw above the page.
            rootLayout.addView(webView, params);

            // This is the last step, so an exception earlier in setup skips the volume change and
            // leaves musicMuted false.
            setMusicMuted(true);
        } catch (Throwable e) {
            Logger.logInfoWithTag(TAG, StringDecryptor.decrypt("")+e.toString());
        }
    }

    /**
     * 是否 是全屏 模式
     */
    public boolean isFullscreen() {
        return this.fullscreen;
    }

    public final void loadUrl() {
        try {

            // When the extra is missing, url is null and the load is handed to loadUrl as null,
            // with any exception swallowed.
            url = getIntent().getStringExtra(URL_KEY);
            webView.loadUrl(url);
        } catch (Throwable e) {
        }
    }

    /**
     * 删除 加载 浮层
     */
    public final void removeLoadingView() {
        try {
            // Checking the parent keeps repeated calls from onPageFinished harmless after the
            // first removal.
            if (null != loadingView && loadingView.getParent() != null) {
                rootLayout.removeView(loadingView);
            }
        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("")+e.toString());
        }
    }

    /**
     * 打开时 开启, 关闭时 恢复 (仅恢复由本页面开启的)
     */
    public final void setMusicMuted(boolean muted) {
        try {
            Context context = AppContext.getInstance().getContext();
            // When the beta flag is set, the volume is never adjusted and musicMuted stays false.
            // The restore branch below then does nothing on destroy.
            if (!FeatureFlags.isFlagBeta(context)) {
                if(muted == true){
                    VolumeHelper.adjustVolume(context, true);
                    musicMuted = true;
                }
            }

            // The restore branch ignores the beta flag and depends only on musicMuted, so it
            // undoes a change only if this page made one.
            if (muted == false && musicMuted) {
                musicMuted = false;
                VolumeHelper.adjustVolume(context, false);
            }
        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("")+e.toString());
        }
    }

    /**
     * 全局关闭 控制器
     */
    public final void handleClose() {
        // For a matching pageType, the listener is told with code 1 and the page finishes. For any
        // other type, a confirm dialog activity opens instead and this page stays open.
        if (StringDecryptor.decrypt("").equals(pageType)) {
            pageKey = getIntent().getStringExtra(PAGE_KEY_EXTRA);
            if (null != pageKey && null != WebActMng.getListener(pageKey)) {
                WebActMng.getListener(pageKey).onClose(1);
            }
            this.finish();
        } else {
            // Passes the event title, the close message and this page's title to a two-button
            // dialog activity; what happens after that is decided there.
            ActivityUtils.startCmmActivity(appContext, ActivityUtils.CmmActivityType.DIALOG_TWO_BUTTON.value, LocaleStrings.eventTitle, LocaleStrings.closeDialogMessage, title);
        }
    }

    @Override
    public void onBackPressed() {
        // The listener gets code 2 before anything else. If handleClose then runs for a matching
        // pageType, it also gets code 1, so one back press can send 2 and then 1.
        pageKey = getIntent().getStringExtra(PAGE_KEY_EXTRA);
        if (null != pageKey && null != WebActMng.getListener(pageKey)) {
            WebActMng.getListener(pageKey).onClose(2);
        }

        // For a matching pageType with web history, back steps to the previous page instead of
        // closing.
        if (StringDecryptor.decrypt("").equals(pageType) && null != webView && webView.canGoBack()) {
            webView.goBack();
        } else {
            handleClose();
        }
    }

    /**
     * 页面创建, 并且 接收eventbus消息
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = this.getApplicationContext();
        // The root layout is built in code instead of inflated, and the WebView, button and
        // overlay are all added to it in that order.
        rootLayout = new RelativeLayout(WxsebActivity.this.appContext, null);

        try {
            // A missing extra leaves fullscreen false. isFullscreen is the only reader shown.
            fullscreen = getIntent().getBooleanExtra(FULLSCREEN_KEY, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        WindowUtils.enableImmersiveMode(this.getWindow());
        this.setContentView(rootLayout);

        // initWebView must run before addBackButton and showLoadingView, because it sets the title
        // and puts the WebView at the bottom of the stack.
        initWebView(appContext);
        EventBusManager.getInstance().register(this);

        addBackButton();
        loadUrl();
        showLoadingView();
    }

    @Override
    public void onDestroy() {
        // Releases the WebView and event-bus registration first, then restores the volume if this
        // page changed it.
        super.onDestroy();
        releaseWebView();
        setMusicMuted(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Counter event) {
        // Delivered on the main thread. A Counter with value 500 closes this page without
        // notifying the WebActMng listener.
        if (event.getValue() == 500) {
            finish();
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

}
