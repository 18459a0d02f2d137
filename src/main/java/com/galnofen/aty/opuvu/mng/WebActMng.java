/*
 * Configures and drives an app WebView. It sets the web settings, resizes the view around the soft
 * keyboard, and installs a WebViewClient whose navigation hooks pass each URL to handleUrl before
 * the WebView may load it. handleUrl matches the URL against markers and then does one of four
 * things: opens a web activity for an HTML package, finishes the activity, asks the page listener
 * to reload, or hands the URL to UrlRouter. Load errors on the main URL call reloadPage to load a
 * fallback page, and so does the first finished page on a rooted or emulated device. A static
 * concurrent map holds close listeners by key.
 */
package com.galnofen.aty.opuvu.mng;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.EncodeUtils;
import com.galnofen.aty.opuvu.bean.HtmlFileBean;
import com.galnofen.account.order.bus.ActivityUtils;
import com.galnofen.account.order.bus.HomePresenter;
import com.galnofen.account.order.bus.UrlRouter;

import app.catalog.HtmlPackageManager;
import app.localize.LocaleStrings;
import app.request.ApiTask;
import app.strings.StringDecryptor;
import app.util.DeviceUtils;
import app.util.Logger;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebActMng {
    public static final String TAG = "";
    /**
     * Shared by all callers and threads. Lookups return null for keys never stored, and
     * removeListener drops entries.
     */
    public static final Map<String, IWebActivityListener> listeners = new ConcurrentHashMap();

    public interface IWebActivityListener extends Serializable {
        void onClose(int code);
    }

    /**
     * Callbacks from the client and from handleUrl. onReload fires on the reload marker,
     * onLoadStart and onLoadFinish wrap the game-info request, and onPageFinished follows each
     * finished page.
     */
    public interface WebPageListener {
        void onReload();

        void onLoadStart();

        void onPageFinished(WebView webView, String url);

        void onLoadFinish();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns null when no listener is stored under the key.
     */
    public static IWebActivityListener getListener(String key) {
        return listeners.get(key);
    }

    /**
     * Returns true when the URL was taken over here, so the WebView must not load it; returns
     * false to let the WebView load it normally.
     */
    public static boolean handleUrl(Activity activity, String url, final WebPageListener webPageListener) {
        try {
            Context context = activity.getApplicationContext();
            // URLs without a known keyword are left to the WebView.
            if (!UrlRouter.containsKnownKeyword(url)) {
                return false;
            }
            String pageUrl;
            // Markers are tested in order and the first match wins, so a URL holding several
            // markers takes only the earliest branch.
            if (url.contains(StringDecryptor.decrypt(""))) {
                HtmlFileBean htmlFile = parseUrl(url);
                // A ready, current package opens its local page path, with the remote HTML URL
                // passed alongside. Otherwise both arguments are the remote HTML URL.
                if (HtmlPackageManager.getInstance().isReadyAndCurrent(htmlFile.getAppid(), htmlFile.getHtmlUrl())) {
                    pageUrl = HtmlPackageManager.getInstance().buildPagePath(htmlFile.getAppid(), htmlFile.getHtmlUrl());
                    url = htmlFile.getHtmlUrl();
                } else {
                    pageUrl = htmlFile.getHtmlUrl();
                    url = htmlFile.getHtmlUrl();
                }
                ActivityUtils.startWebActivity(context, pageUrl, url);
            } else if (url.contains(StringDecryptor.decrypt(""))) {
                new SoftReference<>(activity).get().finish();
            } else if (url.contains(StringDecryptor.decrypt(""))) {
                if (webPageListener != null) {
                    webPageListener.onReload();
                }
            } else {
                // Any other URL goes to UrlRouter. Only a status of 1 starts the game-info
                // request, whose start and finish are forwarded to the listener.
                UrlRouter.route(activity, url, new UrlRouter.ResultCallback() {
                    @Override
                    public void onResult(int status, String gameId) {
                        if (status == 1) {
                            HomePresenter.getInstance().requestGameInfo(activity, gameId, new ApiTask.LifecycleListener() {
                                @Override
                                public void onStart() {
                                    if (webPageListener != null) {
                                        webPageListener.onLoadStart();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    if (webPageListener != null) {
                                        webPageListener.onLoadFinish();
                                    }
                                }
                            });
                        }
                    }
                });
            }
            // True cancels the WebView's own load, even though routing may still complete
            // asynchronously.
            return true;
        } catch (Throwable th) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + th.toString());
            return false;
        }
    }

    /**
     * Shrinks the WebView to end above the soft keyboard while the keyboard covers
     * more than 15% of the root view, and restores full height otherwise.
     */
    public static void adjustForKeyboard(final WebView webView) {
        // Each call adds another listener, and it runs on every global layout pass.
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                webView.getWindowVisibleDisplayFrame(rect);
                int height = webView.getRootView().getHeight();
                // With a root height of 2000 px and a visible frame bottom of 1200, keyboardHeight
                // is 800, above the 300 threshold, so the view height becomes 1200 minus its top.
                // A bottom of 1950 gives 50 and restores MATCH_PARENT.
                int keyboardHeight = height - rect.bottom;
                double d = (double) height;
                if (((double) keyboardHeight) > d * 0.15d) {
                    ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                    // Measured from the view's own top, so the view ends exactly where the visible
                    // frame ends.
                    layoutParams.height = rect.bottom - webView.getTop();
                    webView.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    webView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Sets a transparent background, no scrollbars, JavaScript and DOM storage on, zoom off,
     * default caching, and network images loaded automatically.
     */
    public static void configureWebView(final WebView webView) {
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);
        // File access is allowed for the WebView itself, while the two settings at the end stop
        // file: pages from reading other files or other origins.
        webView.getSettings().setAllowFileAccess(true);
        // setMixedContentMode exists only from API 21, so older devices keep their platform
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * Loads one fixed URL, then a second one built from the cached locale between two fixed parts.
     * Any failure is ignored, so the error callbacks that call this never throw from it.
     */
    public static void reloadPage(WebView webView) {
        try {
            webView.loadUrl(StringDecryptor.decrypt(""));
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecryptor.decrypt(""));
            stringBuilder.append(LocaleStrings.getCachedLocale());
            stringBuilder.append(StringDecryptor.decrypt(""));
            webView.loadUrl(stringBuilder.toString());
        } catch (Throwable unused) {
        }
    }

    /**
     * The client captures activity, mainUrl and the listener. mainUrl is compared by exact string
     * equality to decide whether an error concerns the main page.
     */
    public static void bindWebViewClient(Activity activity, WebView webView, String mainUrl, WebPageListener webPageListener) {
        webView.setWebViewClient(new WebViewClient() {
            // The reload page is shown once: its own load finishing must not reload it again
            public boolean reloadShown = false;

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Legacy overload: it checks the WebView's current URL, not failingUrl, against
                // mainUrl. Negative codes are WebViewClient ERROR_* values, so network failures as
                // well as 404 and 500 trigger reloadPage.
                super.onReceivedError(webView, errorCode, description, failingUrl);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecryptor.decrypt(""));
                stringBuilder.append(failingUrl);
                stringBuilder.append(StringDecryptor.decrypt(""));
                stringBuilder.append(errorCode);
                Logger.logInfoWithCaller(WebActMng.getTag(), stringBuilder.toString());
                if (webView.getUrl() != null && webView.getUrl().equals(mainUrl) && (404 == errorCode || 500 == errorCode || errorCode < 0)) {
                    WebActMng.reloadPage(webView);
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // The API 23+ overload compares the failing request's own URL, so failures of
                // resources at other URLs do not reload.
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecryptor.decrypt(""));
                stringBuilder.append(webResourceRequest.getUrl());
                stringBuilder.append(StringDecryptor.decrypt(""));
                stringBuilder.append(webResourceError.getErrorCode());
                Logger.logInfoWithCaller(WebActMng.getTag(), stringBuilder.toString());
                if (webResourceRequest.getUrl() != null && webResourceRequest.getUrl().toString().equals(mainUrl) && (404 == webResourceError.getErrorCode() || 500 == webResourceError.getErrorCode() || webResourceError.getErrorCode() < 0)) {
                    WebActMng.reloadPage(webView);
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                // HTTP status errors are only logged and acted on for the main URL. Any other
                // status, such as 403, leaves the page as served.
                if (webResourceRequest.getUrl() != null && webResourceRequest.getUrl().toString().equals(mainUrl)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(StringDecryptor.decrypt(""));
                    stringBuilder.append(webResourceRequest.getUrl());
                    stringBuilder.append(StringDecryptor.decrypt(""));
                    stringBuilder.append(webResourceResponse.getStatusCode());
                    Logger.logInfoWithCaller(WebActMng.getTag(), stringBuilder.toString());
                    int statusCode = webResourceResponse.getStatusCode();
                    if (404 == statusCode || 500 == statusCode || statusCode < 0) {
                        WebActMng.reloadPage(webView);
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
                try {
                    // Every SSL error is cancelled except SSL_DATE_INVALID, which shows a dialog.
                    // The dialog keeps the handler until a button calls proceed or cancel.
                    int primaryError = sslError.getPrimaryError();
                    if (primaryError != SslError.SSL_NOTYETVALID && primaryError != SslError.SSL_EXPIRED && primaryError != SslError.SSL_IDMISMATCH && primaryError != SslError.SSL_UNTRUSTED) {
                        if (primaryError == SslError.SSL_DATE_INVALID) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage(StringDecryptor.decrypt(""));
                            builder.setPositiveButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    sslErrorHandler.proceed();
                                }
                            });
                            builder.setNegativeButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    sslErrorHandler.cancel();
                                }
                            });
                            builder.create().show();
                            return;
                        }
                        // SSL_INVALID and the four errors listed above fall through to the cancel
                        // below, and any other code cancels here.
                        if (primaryError != SslError.SSL_INVALID) {
                            sslErrorHandler.cancel();
                            return;
                        }
                    }
                    sslErrorHandler.cancel();
                } catch (Throwable unused) {
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Returning true keeps the WebView from loading the URL; false lets the default
                // client behaviour load it.
                String url = webResourceRequest.getUrl().toString();
                if (WebActMng.handleUrl(activity, url, webPageListener)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (webPageListener != null) {
                    webPageListener.onPageFinished(webView, url);
                }
                // On a rooted device or an emulator, the first finished page triggers reloadPage.
                if (!reloadShown && (DeviceUtils.isRooted() || com.blankj.utilcode.util.DeviceUtils.isEmulator())) {
                    reloadShown = true;
                    WebActMng.reloadPage(webView);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (WebActMng.handleUrl(activity, url, webPageListener)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
    }

    public static HtmlFileBean parseUrl(String url) {
        HtmlFileBean htmlFileBean = new HtmlFileBean();
        // Empty or null input returns a new bean with neither field set.
        if (!TextUtils.isEmpty(url)) {
            try {
                // Decoding first lets the markers match even when the URL arrived percent-encoded.
                String decoded = EncodeUtils.urlDecode(url);
                // If the start marker is found at index 10 and is 5 characters long, the HTML URL
                // starts at 15 and runs up to, but not including, the end marker's index.
                int htmlUrlStart = decoded.indexOf(StringDecryptor.decrypt("")) + StringDecryptor.decrypt("").length();
                int htmlUrlEnd = decoded.indexOf(StringDecryptor.decrypt(""));
                // The substring is taken only when both markers exist. If the end marker comes
                // before the start, substring throws and the catch below logs it, leaving htmlUrl
                // unset.
                if (decoded.indexOf(StringDecryptor.decrypt("")) >= 0 && htmlUrlEnd >= 0) {
                    htmlFileBean.setHtmlUrl(decoded.substring(htmlUrlStart, htmlUrlEnd));
                }
                // The app id is everything after its marker. The substring is computed before the
                // presence check and is stored only when the marker is found.
                int appidStart = decoded.indexOf(StringDecryptor.decrypt("")) + StringDecryptor.decrypt("").length();
                String appid = decoded.substring(appidStart);
                if (decoded.indexOf(StringDecryptor.decrypt("")) >= 0) {
                    htmlFileBean.setAppid(appid);
                }
            } catch (Throwable th) {
                // The failure is logged and the partly filled bean is still returned, so callers
                // must handle fields left unset.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecryptor.decrypt(""));
                stringBuilder.append(th.toString());
                Logger.logErrorWithTag(TAG, stringBuilder.toString());
            }
        }
        return htmlFileBean;
    }

    /**
     * ConcurrentHashMap throws NullPointerException for a null key, here only when the map is
     * non-empty. A missing key is simply ignored.
     */
    public static void removeListener(String key) {
        if (!listeners.isEmpty()) {
            listeners.remove(key);
        }
    }
}
