/*
 * The activity is used only to reach the UI thread. mainURL, mainSrcURL and the listener are plain
 * fields set from native code. showCloseIcon is the only method marked @JavascriptInterface, so it
 * is the only one a page script can call.
 */
package com.galnofen.aty.opuvu.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * Bridge that the web pages call: it keeps the page's main and source URL and lets the
 * page show or hide the native close icon.
 */
public class JSInterface {

    public interface CloseIconListener {
        void onChanged(boolean visible);
    }

    public final Activity activity;
    public String mainURL;
    public String mainSrcURL;
    /**
     * May be null; a call from the page then has no effect.
     */
    public CloseIconListener closeIconListener;

    public JSInterface(Activity activity) {
        this.activity = activity;
    }

    public void setMainURL(String url) {
        this.mainURL = url;
    }

    public String getMainURL() {
        return mainURL;
    }

    public void setMainSrcURL(String srcUrl) {
        this.mainSrcURL = srcUrl;
    }

    public void setCloseIconListener(CloseIconListener listener) {
        this.closeIconListener = listener;
    }

    // Called by the page (on the bridge thread); the icon is changed on the UI thread
    @JavascriptInterface
    public void showCloseIcon(final boolean visible) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the posted task runs, so a listener set after the
                // page's call but before the task runs still receives the change.
                if (closeIconListener != null) {
                    closeIconListener.onChanged(visible);
                }
            }
        });
    }
}
