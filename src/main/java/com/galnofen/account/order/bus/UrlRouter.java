package com.galnofen.account.order.bus;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.galnofen.aty.opuvu.bean.HtmlFileBean;
import com.galnofen.aty.opuvu.mng.WebActMng;

import java.util.Map;

import app.catalog.HtmlPackageManager;

import app.model.Constants;

import app.strings.StringCodec;

import app.util.ActivityLauncher;
import app.util.AppLauncher;
import app.util.InAppReview;
import app.util.Logger;
import app.util.MiscUtils;

/** URL 路由解析与分发 */
public class UrlRouter {

    /** 路由结果回调 */
    public interface ResultCallback {
        void onResult(int status, String desc);
    }

    public static final String TAG;

    static {
        TAG = "";
    }

    public static boolean containsKnownKeyword(String urlStr) {
        if (!TextUtils.isEmpty(urlStr)) {
            for (String url : Constants.lookupTable) {
                if (!urlStr.contains(url)) {
                    continue;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    public static void route(Activity act, String url, ResultCallback resultCallback) {
        if (TextUtils.isEmpty(url)) {
            Logger.logInfoWithCaller(TAG, StringCodec.decode(""));
            return;
        }
        Logger.logInfoWithCaller(TAG, StringCodec.decode("") + url);
        Context appCtx = act.getApplicationContext();

        if (url.contains(StringCodec.decode(""))) {
            String[] array = url.split(StringCodec.decode(""));
            if (resultCallback != null && array.length == 2 && array[1].length() > 0) {
                resultCallback.onResult(1, array[1]);
            }
        }
        if (url.contains(StringCodec.decode(""))) {
            String[] array = url.split(StringCodec.decode(""));
            if (resultCallback != null && array.length == 2 && array[1].length() > 0) {
                resultCallback.onResult(2, array[1]);
            }
        }
        if (url.contains(StringCodec.decode(""))) {
            ActivityUtils.openBottomActivityWithUrl(act, ActivityUtils.BottomActivityType.ADD_CASH.value, url);
        }
        if (url.contains(StringCodec.decode(""))) {
            ActivityUtils.openBottomActivity(act, ActivityUtils.BottomActivityType.CASH_OUT.value);
        }
        if (url.contains(StringCodec.decode(""))) {
            ActivityUtils.openBottomActivity(act, ActivityUtils.BottomActivityType.CASH_OUT_HISTORY.value);
        }
        if (url.contains(StringCodec.decode(""))) {
            ActivityUtils.openBottomActivity(act, ActivityUtils.BottomActivityType.MESSAGE.value);
        }
        if (url.contains(StringCodec.decode(""))) {
            ActivityUtils.openBottomActivity(act, ActivityUtils.BottomActivityType.CONTACT_US.value);
        }
        if (url.contains(StringCodec.decode(""))) {
            ActivityUtils.openTopActivity(act, ActivityUtils.TopActivityType.SETTING_BANK_ACCOUNT.value);
        }
        if (url.contains(StringCodec.decode(""))) {
            SettingMng.getInstance().setNavType(SettingMng.SettingNavType.SETTING_NAV_PERSON_INFO.value);
            ActivityUtils.openTopActivity(act, ActivityUtils.TopActivityType.SETTING.value);
        }
        if (url.contains(StringCodec.decode(""))) {
            SettingMng.getInstance().setNavType(SettingMng.SettingNavType.SETTING_NAV_SETTING.value);
            ActivityUtils.openTopActivity(act, ActivityUtils.TopActivityType.SETTING.value);
        }
        if (url.contains(StringCodec.decode(""))) {
            ActivityUtils.openBottomActivity(act, ActivityUtils.BottomActivityType.ANNOUNCE.value);
        }

        if (url.contains(StringCodec.decode(""))) {
            ActivityUtils.openBottomActivity(act, ActivityUtils.BottomActivityType.REFER_EARN.value);
        }
        if (url.contains(StringCodec.decode(""))) {
            ActivityUtils.openTopActivity(act, ActivityUtils.TopActivityType.BIND_PHONE.value);
        }
        if (url.contains(StringCodec.decode(""))) {
            ActivityUtils.openTopActivity(act, ActivityUtils.TopActivityType.FORGET_PASSWORD.value);
        }
        if (url.contains(StringCodec.decode(""))) {
            ActivityUtils.openTopActivity(act, ActivityUtils.TopActivityType.PHONE_LOGIN.value);
        }

        if (url.contains(StringCodec.decode(""))) {
            InAppReview.requestReview(appCtx, act);
        }

        if (url.contains(StringCodec.decode(""))) {
            LoginManager.getInstance().reLogin(appCtx);
        }

        if (url.contains(StringCodec.decode(""))) {
            try {
                Map map = MiscUtils.parseQuery(url);
                String stockCode = (String) map.get(StringCodec.decode(""));
                String type;
                if (map.get(StringCodec.decode("")) == null) {
                    type = StringCodec.decode("");
                } else {
                    type = (String) map.get(StringCodec.decode(""));
                }
                if (StringCodec.decode("").equals(type)) {
                    ActivityUtils.openNativePage(act, stockCode, StringCodec.decode(""),
                            type, false);
                } else {
                    ActivityUtils.openWebPage(act, stockCode, StringCodec.decode(""),
                            type, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (url.startsWith(StringCodec.decode("")) || url.startsWith(StringCodec.decode(""))) {
            ActivityLauncher.openUrl(appCtx, StringCodec.decode(""), url);
        }

        if (url.startsWith(StringCodec.decode(""))) {
            AppLauncher.openInStore(appCtx, url, true);
        }

        if (url.contains(StringCodec.decode(""))) {
            // Prefer the locally packaged page when it is available and current
            HtmlFileBean htmlFileParam = WebActMng.parseUrl(url);
            String webUrlStr;
            if (HtmlPackageManager.getInstance()
                    .isReadyAndCurrent(htmlFileParam.getAppid(), htmlFileParam.getHtmlUrl())) {
                webUrlStr = HtmlPackageManager.getInstance()
                        .buildPagePath(htmlFileParam.getAppid(), htmlFileParam.getHtmlUrl());
            } else {
                webUrlStr = htmlFileParam.getHtmlUrl();
            }
            ActivityUtils.openWebActivity(appCtx, webUrlStr, htmlFileParam.getHtmlUrl());
        }
    }
}
