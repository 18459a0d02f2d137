/*
 * Builds and starts intents for every screen from an int page type. hostOf picks the activity.
 * intentFor puts the type under that activity's own extra key and adds FLAG_ACTIVITY_NEW_TASK when
 * the caller is not an Activity. launch starts the intent and logs instead of throwing. The
 * open/start helpers differ only in the extras they add on top. pageIntent also registers a close
 * listener in WebActMng, and showMessage turns a server message into a toast, dialog, link or
 * review.
 */
package com.galnofen.account.order.bus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galnofen.aty.opuvu.activity.BooActivity;
import com.galnofen.aty.opuvu.activity.BwrActivity;
import com.galnofen.aty.opuvu.activity.CmmActivity;
import com.galnofen.aty.opuvu.activity.NaddActivity;
import com.galnofen.aty.opuvu.activity.TpmnActivity;
import com.galnofen.aty.opuvu.activity.WxsebActivity;
import com.galnofen.aty.opuvu.mng.WebActMng;
import com.galnofen.aty.opuvu.resp.MsgRespBean;

import app.event.EventBusManager;
import app.model.Counter;
import app.util.InAppReview;
import app.util.Logger;
import app.util.ToastHelper;

/**
 * Opens the app's screens. Each page type is hosted by one activity: the bottom pages by BooActivity
 * (ADD_CASH by NaddActivity, MESSAGE_DETAIL by CmmActivity), the top pages by TpmnActivity (the setting,
 * photo and recharge-record pages by CmmActivity), the dialogs by CmmActivity. The type values are unique
 * across the three enums, since CmmActivity tests one int against all of them.
 */
public class ActivityUtils {
    public static final String TAG = ActivityUtils.class.getName();

    /**
     * hostOf compares raw ints against these values. A value shared with another enum would send
     * that page to whichever host is tested first.
     */
    public enum BottomActivityType {
        REDEEM_POINT(1), ANNOUNCE(2), CONTACT_US(3), MESSAGE(4), MY_WALLET(5), CASH_OUT(6),
        CASH_OUT_HISTORY(7), ADD_CASH(8), REFER_EARN(9), MESSAGE_DETAIL(10);

        public final int value;

        BottomActivityType(int value) {
            this.value = value;
        }
    }

    /**
     * A top value that is not singled out in hostOf falls through to TpmnActivity. A new top type
     * therefore needs no change in hostOf unless another activity shows it.
     */
    public enum TopActivityType {
        SETTING(101), SETTING_PSD(102), SETTING_SELECT_PHOTO(103), INCHARGE_RECORD(104), INCHARGE_DETAIL(105),
        ACTIVITY(106), ACTIVITY_SINGLE_IMG(107), ACTIVITY_SINGLE_WEBVIEW(108), DAILY_CASH(109),
        DAILY_CASH_USE_LOGIN_DATA(110), INCHARGE(111), REGISTER(112), SETTING_BANK_ACCOUNT(113), VIP_GIFT(114),
        FORGET_PASSWORD(115), BIND_PHONE(116), PHONE_LOGIN(117);

        public final int value;

        TopActivityType(int value) {
            this.value = value;
        }
    }

    /**
     * hostOf sends all of these to CmmActivity. showMessage picks between 203 and 204 by the
     * number of buttons.
     */
    public enum CmmActivityType {
        DIALOG_TWO_BUTTON(201), COMMON_TIPS_DIALOG(202), DIALOG_THREE_BUTTON(203), DIALOG_CUSTOM_BUTTON(204);

        public final int value;

        CmmActivityType(int value) {
            this.value = value;
        }
    }

    // The activity that shows a page type
    public static Class<? extends Activity> hostOf(int type) {
        // These Top and Bottom values are tested first because CmmActivity hosts them instead of
        // their enum's usual activity. Testing them after the loops would send MESSAGE_DETAIL to
        // BooActivity and the others to TpmnActivity.
        if (type == TopActivityType.SETTING_PSD.value || type == TopActivityType.SETTING_SELECT_PHOTO.value
                || type == TopActivityType.INCHARGE_RECORD.value || type == TopActivityType.INCHARGE_DETAIL.value
                || type == BottomActivityType.MESSAGE_DETAIL.value) {
            return CmmActivity.class;
        }
        for (CmmActivityType t : CmmActivityType.values()) {
            if (t.value == type) return CmmActivity.class;
        }
        // ADD_CASH is tested before the Bottom loop, which would otherwise give it to BooActivity.
        if (type == BottomActivityType.ADD_CASH.value) {
            return NaddActivity.class;
        }
        for (BottomActivityType t : BottomActivityType.values()) {
            if (t.value == type) return BooActivity.class;
        }
        // Every other int ends here, including unknown ones such as 0 or -1. A bad type therefore
        // still opens TpmnActivity.
        return TpmnActivity.class;
    }

    // An intent for the host of the type, carrying the type under the host's own key
    public static Intent intentFor(Context context, int type) {
        Class<? extends Activity> host = hostOf(type);
        Intent intent = new Intent(context, host);
        // NaddActivity and any other host get no type extra. They are known by their class alone.
        if (host == CmmActivity.class) {
            intent.putExtra(CmmActivity.EXTRA_TYPE, type);
        } else if (host == BooActivity.class) {
            intent.putExtra(BooActivity.EXTRA_TYPE, type);
        } else if (host == TpmnActivity.class) {
            intent.putExtra(TpmnActivity.KEY_TYPE, type);
        }
        return withTaskFlag(context, intent);
    }

    /**
     * A non-Activity context, such as the application context, needs FLAG_ACTIVITY_NEW_TASK to
     * start an activity. An Activity caller keeps the new screen in its own task.
     */
    public static Intent withTaskFlag(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void launch(Context context, Intent intent) {
        // Start failures, such as an intent no activity resolves, are logged and swallowed, so
        // callers never learn that a start failed.
        try {
            context.startActivity(intent);
        } catch (Throwable t) {
            Logger.logErrorWithTag(TAG, t.toString());
        }
    }

    /**
     * startActivity, both openTopActivity forms and openBottomActivity all route through hostOf.
     * The method name does not choose the host.
     */
    public static void startActivity(Context context, int type) {
        launch(context, intentFor(context, type));
    }

    public static void openTopActivity(Context context, int type) {
        launch(context, intentFor(context, type));
    }

    // The text goes to the page as its value
    public static void openTopActivity(Context context, int type, String text) {
        Intent intent = intentFor(context, type);
        // hostOf runs again only to choose the extra key. CmmActivity reads EXTRA_CONTENT, and
        // every other host gets TpmnActivity's KEY_EXTRA_VALUE.
        if (hostOf(type) == CmmActivity.class) {
            intent.putExtra(CmmActivity.EXTRA_CONTENT, text);
        } else {
            intent.putExtra(TpmnActivity.KEY_EXTRA_VALUE, text);
        }
        launch(context, intent);
    }

    public static void openBottomActivity(Context context, int type) {
        launch(context, intentFor(context, type));
    }

    // The deposit page (NaddActivity) sends the url along with its request
    public static void openBottomActivityWithUrl(Activity activity, int type, String url) {
        // The url is stored under NaddActivity's key whatever the type is. It reaches only a host
        // that reads that key.
        Intent intent = intentFor(activity, type);
        intent.putExtra(NaddActivity.EXTRA_VALUE, url);
        launch(activity, intent);
    }

    // A single picture page: its source and its name
    public static void startImage(Context context, int type, String src, String name) {
        // src goes under KEY_EXTRA_NAME and name under KEY_EXTRA_VALUE. Keep this pairing when
        // changing either side.
        Intent intent = intentFor(context, type);
        intent.putExtra(TpmnActivity.KEY_EXTRA_NAME, src);
        intent.putExtra(TpmnActivity.KEY_EXTRA_VALUE, name);
        launch(context, intent);
    }

    // A single web page: its url and its text
    public static void startWebView(Context context, int type, String url, String text) {
        Intent intent = intentFor(context, type);
        intent.putExtra(TpmnActivity.KEY_EXTRA_URL, url);
        intent.putExtra(TpmnActivity.KEY_EXTRA_TEXT, text);
        launch(context, intent);
    }

    // A CmmActivity dialog with its title, content and mode
    public static void startCmmActivity(Context context, int type, String title, String content, String mode) {
        Intent intent = intentFor(context, type);
        intent.putExtra(CmmActivity.EXTRA_TITLE, title);
        intent.putExtra(CmmActivity.EXTRA_CONTENT, content);
        intent.putExtra(CmmActivity.EXTRA_MODE, mode);
        launch(context, intent);
    }

    // The in-app browser: the url it loads and the source url it reports
    public static void startWebActivity(Context context, String url, String srcUrl) {
        // Built directly instead of through intentFor, because BwrActivity takes no type.
        // withTaskFlag is still applied for non-Activity callers.
        Intent intent = new Intent(context, BwrActivity.class);
        intent.putExtra(BwrActivity.EXTRA_URL, url);
        intent.putExtra(BwrActivity.EXTRA_SRC_URL, srcUrl);
        launch(context, withTaskFlag(context, intent));
    }

    // The game/H5 container
    public static void openWebPage(Activity activity, String url, String title, String pageType, boolean fullscreen) {
        // openWebPage and openNativePage build the same WxsebActivity intent. Only pageType tells
        // the two pages apart.
        launch(activity, pageIntent(activity, url, title, pageType, fullscreen));
    }

    public static void openNativePage(Activity activity, String url, String title, String pageType, boolean fullscreen) {
        launch(activity, pageIntent(activity, url, title, pageType, fullscreen));
    }

    public static Intent pageIntent(Activity activity, String url, String title, String pageType, boolean fullscreen) {
        Intent intent = new Intent(activity, WxsebActivity.class);
        intent.putExtra(WxsebActivity.URL_KEY, url);
        intent.putExtra(WxsebActivity.TITLE_KEY, title);
        intent.putExtra(WxsebActivity.PAGE_KEY_EXTRA, pageType);
        intent.putExtra(WxsebActivity.FULLSCREEN_KEY, fullscreen);
        // A null pageType registers no close listener. Otherwise put replaces any listener already
        // stored for that type, so each type keeps one listener. The code argument is ignored, and
        // Counter(300) is posted on every close.
        if (pageType != null) {
            // The page hands its closing on under its key: the MAIN page then shows the user's coins again
            WebActMng.listeners.put(pageType, code -> EventBusManager.getInstance().post(new Counter(300)));
        }
        return intent;
    }

    /**
     * Shows a server message the way its show type asks; true when it was shown.
     */
    public static boolean showMessage(Context context, MsgRespBean bean) {
        // A null context or bean shows nothing and returns false.
        if (context == null || bean == null) {
            return false;
        }
        String showType = bean.getShowType();
        if (MsgRespBean.SHOW_TYPE_TOAST.equals(showType)) {
            ToastHelper.showShortToast(context, bean.getMessage());
            return true;
        }
        if (MsgRespBean.SHOW_TYPE_DIALOG.equals(showType)) {
            // More than two buttons picks the custom-button dialog. A null list, or one of zero to
            // two buttons, picks the three-button dialog. For example, three buttons give 204 and
            // two give 203.
            int type = bean.getBtnList() != null && bean.getBtnList().size() > 2
                    ? CmmActivityType.DIALOG_CUSTOM_BUTTON.value : CmmActivityType.DIALOG_THREE_BUTTON.value;
            Intent intent = intentFor(context, type);
            // The whole bean travels in the intent, so MsgRespBean must be a type that putExtra
            // accepts.
            intent.putExtra(CmmActivity.EXTRA_MSG_BEAN, bean);
            launch(context, intent);
            return true;
        }
        // Link and review need an Activity. From any other context these types fall through and
        // return false.
        if (context instanceof Activity && MsgRespBean.SHOW_TYPE_LINK.equals(showType)) {
            UrlRouter.route((Activity) context, bean.getLink(), null);
            return true;
        }
        if (context instanceof Activity && MsgRespBean.SHOW_TYPE_REVIEW.equals(showType)) {
            InAppReview.requestReview(context.getApplicationContext(), (Activity) context);
            return true;
        }
        // Unknown or null show types also return false, and nothing is shown.
        return false;
    }
}
