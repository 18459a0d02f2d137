/*
 * Routes an in-app URL string to app actions. containsKnownKeyword tests a string against
 * Constants.lookupTable. route checks the URL against a series of decrypted keywords and prefixes,
 * each in its own independent if, so one URL can trigger several actions in a single call. These
 * actions include callback results, screen openings, a review request, a relogin, native or web
 * pages, external links and store launches. Results that carry a value go back through
 * ResultCallback.
 */
package com.galnofen.account.order.bus;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.galnofen.aty.opuvu.bean.HtmlFileBean;
import com.galnofen.aty.opuvu.mng.WebActMng;

import java.util.Map;

import app.catalog.HtmlPackageManager;

import app.model.Constants;

import app.strings.StringDecryptor;

import app.util.ActivityLauncher;
import app.util.AppLauncher;
import app.util.InAppReview;
import app.util.Logger;
import app.util.MiscUtils;

/** URL 路由解析与分发 */
public class UrlRouter {

    /** 路由结果回调 */
    public interface ResultCallback {
        /**
         * route calls this with status 1 or 2, each tied to its own keyword, and passes the text
         * after the separator as desc.
         */
        void onResult(int status, String desc);
    }

    public static final String TAG;

    static {
        TAG = "";
    }

    /**
     * Returns true as soon as any table entry occurs as a substring of urlStr; null or empty input
     * returns false without scanning.
     */
    public static boolean containsKnownKeyword(String urlStr) {
        if (!TextUtils.isEmpty(urlStr)) {
            for (String keyword : Constants.lookupTable) {
                if (!urlStr.contains(keyword)) {
                    continue;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    public static void route(Activity act, String url, ResultCallback resultCallback) {
        // A null or empty URL is logged and ignored, and the callback is not called.
        if (TextUtils.isEmpty(url)) {
            Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt(""));
            return;
        }
        Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt("") + url);
        // The application context goes to the review, relogin, external-link, store and
        // web-activity calls; screen openings use act itself.
        Context appCtx = act.getApplicationContext();

        if (url.contains(StringDecryptor.decrypt(""))) {
            // split treats the decrypted separator as a regular expression and drops trailing
            // empty pieces. The callback fires only for exactly two pieces with a non-empty second
            // one. For prefix p, separator s and value v, "psv" gives desc "v", while "psvsw"
            // (three pieces) or "ps" (the trailing piece is dropped) gives nothing.
            String[] array = url.split(StringDecryptor.decrypt(""));
            if (resultCallback != null && array.length == 2 && array[1].length() > 0) {
                resultCallback.onResult(1, array[1]);
            }
        }
        if (url.contains(StringDecryptor.decrypt(""))) {
            String[] array = url.split(StringDecryptor.decrypt(""));
            if (resultCallback != null && array.length == 2 && array[1].length() > 0) {
                resultCallback.onResult(2, array[1]);
            }
        }
        if (url.contains(StringDecryptor.decrypt(""))) {
            // This is the only screen branch that passes the full URL along; the others open by
            // type alone.
            ActivityUtils.openBottomActivityWithUrl(act, ActivityUtils.BottomActivityType.ADD_CASH.value, url);
        }
        if (url.contains(StringDecryptor.decrypt(""))) {
            ActivityUtils.openBottomActivity(act, ActivityUtils.BottomActivityType.CASH_OUT.value);
        }
        if (url.contains(StringDecryptor.decrypt(""))) {
            ActivityUtils.openBottomActivity(act, ActivityUtils.BottomActivityType.CASH_OUT_HISTORY.value);
        }
        if (url.contains(StringDecryptor.decrypt(""))) {
            ActivityUtils.openBottomActivity(act, ActivityUtils.BottomActivityType.MESSAGE.value);
        }
        if (url.contains(StringDecryptor.decrypt(""))) {
            ActivityUtils.openBottomActivity(act, ActivityUtils.BottomActivityType.CONTACT_US.value);
        }
        if (url.contains(StringDecryptor.decrypt(""))) {
            ActivityUtils.openTopActivity(act, ActivityUtils.TopActivityType.SETTING_BANK_ACCOUNT.value);
        }
        if (url.contains(StringDecryptor.decrypt(""))) {
            // The nav type is set before SETTING opens; this branch and the next open the same
            // screen type and differ only in the nav type they store.
            SettingMng.getInstance().setNavType(SettingMng.SettingNavType.SETTING_NAV_PERSON_INFO.value);
            ActivityUtils.openTopActivity(act, ActivityUtils.TopActivityType.SETTING.value);
        }
        if (url.contains(StringDecryptor.decrypt(""))) {
            SettingMng.getInstance().setNavType(SettingMng.SettingNavType.SETTING_NAV_SETTING.value);
            ActivityUtils.openTopActivity(act, ActivityUtils.TopActivityType.SETTING.value);
        }
        if (url.contains(StringDecryptor.decrypt(""))) {
            ActivityUtils.openBottomActivity(act, ActivityUtils.BottomActivityType.ANNOUNCE.value);
        }

        if (url.contains(StringDecryptor.decrypt(""))) {
            ActivityUtils.openBottomActivity(act, ActivityUtils.BottomActivityType.REFER_EARN.value);
        }
        if (url.contains(StringDecryptor.decrypt(""))) {
            ActivityUtils.openTopActivity(act, ActivityUtils.TopActivityType.BIND_PHONE.value);
        }
        if (url.contains(StringDecryptor.decrypt(""))) {
            ActivityUtils.openTopActivity(act, ActivityUtils.TopActivityType.FORGET_PASSWORD.value);
        }
        if (url.contains(StringDecryptor.decrypt(""))) {
            ActivityUtils.openTopActivity(act, ActivityUtils.TopActivityType.PHONE_LOGIN.value);
        }

        if (url.contains(StringDecryptor.decrypt(""))) {
            InAppReview.requestReview(appCtx, act);
        }

        if (url.contains(StringDecryptor.decrypt(""))) {
            LoginManager.getInstance().reLogin(appCtx);
        }

        if (url.contains(StringDecryptor.decrypt(""))) {
            try {
                // Any exception from parsing or from the casts is caught and printed, so a
                // malformed URL skips only this branch.
                Map map = MiscUtils.parseQuery(url);
                String pageUrl = (String) map.get(StringDecryptor.decrypt(""));
                String type;
                // When the type key is absent, a decrypted default is used. A type equal to
                // another decrypted value opens a native page, and any other value opens a web
                // page, both with the page URL parameter.
                if (map.get(StringDecryptor.decrypt("")) == null) {
                    type = StringDecryptor.decrypt("");
                } else {
                    type = (String) map.get(StringDecryptor.decrypt(""));
                }
                if (StringDecryptor.decrypt("").equals(type)) {
                    ActivityUtils.openNativePage(act, pageUrl, StringDecryptor.decrypt(""),
                            type, false);
                } else {
                    ActivityUtils.openWebPage(act, pageUrl, StringDecryptor.decrypt(""),
                            type, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (url.startsWith(StringDecryptor.decrypt("")) || url.startsWith(StringDecryptor.decrypt(""))) {
            ActivityLauncher.openUrl(appCtx, StringDecryptor.decrypt(""), url);
        }

        if (url.startsWith(StringDecryptor.decrypt(""))) {
            AppLauncher.openInStore(appCtx, url, true);
        }

        if (url.contains(StringDecryptor.decrypt(""))) {
            // Prefer the locally packaged page when it is available and current
            HtmlFileBean htmlFileParam = WebActMng.parseUrl(url);
            String webUrlStr;
            // The packaged copy is used only when HtmlPackageManager reports it ready and current
            // for this app id and HTML URL; otherwise the remote HTML URL is loaded. The HTML URL
            // itself is passed as the second argument either way.
            if (HtmlPackageManager.getInstance()
                    .isReadyAndCurrent(htmlFileParam.getAppid(), htmlFileParam.getHtmlUrl())) {
                webUrlStr = HtmlPackageManager.getInstance()
                        .buildPagePath(htmlFileParam.getAppid(), htmlFileParam.getHtmlUrl());
            } else {
                webUrlStr = htmlFileParam.getHtmlUrl();
            }
            ActivityUtils.startWebActivity(appCtx, webUrlStr, htmlFileParam.getHtmlUrl());
        }
    }
}
