/*
 * Hosts one of several full-screen pages or dialog-style layouts inside a single activity, picking
 * which one from an integer type extra in the launching intent. onCreate builds an empty
 * RelativeLayout as the content view, turns on immersive mode, then calls handleIntent, which
 * reads the type and, for some types, the title, content, mode and message bean extras. Each show
 * method inflates a view binding and passes it, with this activity, to a helper singleton
 * (ProductBusiness, MsgDialogHelper, MessageController or SettingMng) to fill it. It then adds the
 * binding's root to contentLayout at match-parent size. The page views also log an event tagged
 * with this class name, while the dialog views do not.
 */
package com.galnofen.aty.opuvu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galnofen.account.order.bus.ActivityUtils;
import com.galnofen.account.order.bus.MessageController;
import com.galnofen.account.order.bus.MsgDialogHelper;
import com.galnofen.account.order.bus.ProductBusiness;
import com.galnofen.account.order.bus.SettingMng;
import com.galnofen.aty.opuvu.resp.MsgRespBean;

import app.strings.StringDecryptor;

import app.catalog.ActivityHelper;

import binding.CustomDialogBinding;
import binding.InchargeDetailBinding;
import binding.InchargeRecordBinding;
import binding.PsdSettingBinding;
import binding.SelectPhotoBinding;
import binding.SimpleDialogBinding;
import binding.ThreeButtonDialogBinding;
import binding.TwoButtonAltDialogBinding;
import binding.TwoButtonDialogBinding;
import binding.MessageDetailBinding;

import app.util.Logger;
import app.util.WindowUtils;

public class CmmActivity extends NorActivity {
    /**
     * Intent extra keys; a caller must put its values under these same constants for handleIntent
     * to find them.
     */
    public static final String EXTRA_TYPE = StringDecryptor.decrypt("");
    public static final String EXTRA_TITLE = StringDecryptor.decrypt("");
    public static final String EXTRA_CONTENT = StringDecryptor.decrypt("");
    public static final String EXTRA_MODE = StringDecryptor.decrypt("");
    public static final String EXTRA_MSG_BEAN;
    public static final String TAG;
    public RelativeLayout contentLayout;
    public Context context;
    public Intent intent;

    /**
     * Fallback type used when the intent carries no EXTRA_TYPE value; handleIntent overwrites it
     * with whatever the intent holds.
     */
    public int activityType = ActivityUtils.TopActivityType.SETTING.value;
    /**
     * Bean read from EXTRA_MSG_BEAN for the three-button and custom dialogs; it stays null for
     * other types or when the extra is absent.
     */
    public MsgRespBean msgBean;

    static {
        // decoded value is not used
        StringDecryptor.decrypt("");
        EXTRA_MSG_BEAN = StringDecryptor.decrypt("");
        TAG = CmmActivity.class.getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        // Built in code rather than from XML; every show method adds its view to this container,
        // so it must exist before handleIntent runs.
        contentLayout = new RelativeLayout(context, null);
        WindowUtils.enableImmersiveMode(getWindow());
        // Set as the content view before handleIntent, so the views added later land inside the
        // visible layout.
        setContentView(contentLayout);
        handleIntent(context);
    }

    public void showInchargeRecord() {
        InchargeRecordBinding binding =  InchargeRecordBinding.inflate(getLayoutInflater());
        // ProductBusiness fills the record list from this activity before the root is attached and
        // the event is logged.
        ProductBusiness.getInstance().initRecordList(this, binding);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(binding.getRoot(), lp);
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), CmmActivity.class.getName());
    }

    public void showInchargeDetail() {
        InchargeDetailBinding binding =  InchargeDetailBinding.inflate(getLayoutInflater());
        ProductBusiness.getInstance().initPage(this, binding);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(binding.getRoot(), lp);
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), CmmActivity.class.getName());
    }

    public void showCommonTips(String content){
        SimpleDialogBinding dialogNewLayout = SimpleDialogBinding.inflate(getLayoutInflater());
        // Only the content reaches the simple dialog; no title is passed.
        MsgDialogHelper.getInstance().bindSimpleDialog(this, dialogNewLayout, content);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(dialogNewLayout.getRoot(), lp);
    }

    public void showCustomButtonDialog(String title, String content, MsgRespBean bean) {
        CustomDialogBinding dialogNewLayout = CustomDialogBinding.inflate(getLayoutInflater());
        // The message bean is handed on with the title and content, so a null bean from the intent
        // reaches the helper as is.
        MsgDialogHelper.getInstance().bindMsgDialog(this, dialogNewLayout, title, content, bean);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(dialogNewLayout.getRoot(), lp);
    }

    public void showMessageDetail() {
        MessageDetailBinding messageDetailLayout = MessageDetailBinding.inflate(getLayoutInflater());
        // MessageController receives only the activity and binding, so any message data must come
        // from the helper itself or from this activity's fields.
        MessageController.getInstance().bindMessageView(this, messageDetailLayout);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(messageDetailLayout.getRoot(), lp);
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), CmmActivity.class.getName());
    }

    public void showPsdSetting() {
        PsdSettingBinding binding =  PsdSettingBinding.inflate(getLayoutInflater());
        // SettingMng fills the password setting page; the select-photo page below uses the same
        // singleton with its own binding.
        SettingMng.getInstance().initPsdSetting(this, binding);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(binding.getRoot(), lp);
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), CmmActivity.class.getName());
    }

    public void showSelectPhoto() {
        SelectPhotoBinding binding =  SelectPhotoBinding.inflate(getLayoutInflater());
        SettingMng.getInstance().initSelectPhoto(this, binding);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(binding.getRoot(), lp);
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), CmmActivity.class.getName());
    }

    public void showThreeButtonDialog(String title, String content, MsgRespBean bean) {
        ThreeButtonDialogBinding binding =  ThreeButtonDialogBinding.inflate(getLayoutInflater());
        // Same call shape as the custom dialog, but with the three-button layout and
        // MsgDialogHelper's bindDialog.
        MsgDialogHelper.getInstance().bindDialog(this, binding, title, content, bean);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(binding.getRoot(), lp);
    }

    public void showTwoButtonDialog(String title, String content){
        TwoButtonDialogBinding dialogNewLayout =  TwoButtonDialogBinding.inflate(getLayoutInflater());
        MsgDialogHelper.getInstance().bindTwoLineDialog(this, dialogNewLayout, title, content);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(dialogNewLayout.getRoot(), lp);
    }

    public void showTwoButtonDialogAlt(String title, String content){
        TwoButtonAltDialogBinding dialogNewLayout =  TwoButtonAltDialogBinding.inflate(getLayoutInflater());
        MsgDialogHelper.getInstance().bindTextDialog(this, dialogNewLayout, title, content);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(dialogNewLayout.getRoot(), lp);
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
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each type check is its own if, so every branch whose value matches runs and stacks its view
     * above earlier ones. A type that matches none of them adds nothing, and the layout stays
     * empty.
     */
    public void handleIntent(Context context){
        try {
            intent = getIntent();
            // Falls back to the current activityType, the SETTING value, when the extra is
            // missing.
            activityType = intent.getIntExtra(EXTRA_TYPE, activityType);
            if (activityType == ActivityUtils.TopActivityType.SETTING_PSD.value) {
                showPsdSetting();
            }
            if (activityType == ActivityUtils.TopActivityType.SETTING_SELECT_PHOTO.value) {
                showSelectPhoto();
            }
            if (activityType == ActivityUtils.TopActivityType.INCHARGE_RECORD.value) {
                showInchargeRecord();
            }
            if (activityType == ActivityUtils.TopActivityType.INCHARGE_DETAIL.value) {
                showInchargeDetail();
            }
            if (activityType == ActivityUtils.BottomActivityType.MESSAGE_DETAIL.value) {
                showMessageDetail();
            }
            if (activityType == ActivityUtils.CmmActivityType.DIALOG_TWO_BUTTON.value) {
                String title = intent.getStringExtra(EXTRA_TITLE);
                String content = intent.getStringExtra(EXTRA_CONTENT);
                String mode = intent.getStringExtra(EXTRA_MODE);
                // Comparing from the constant's side means a null mode goes to the alt layout
                // instead of throwing.
                if(StringDecryptor.decrypt("").equals(mode)){
                    showTwoButtonDialog(title, content);
                } else {
                    showTwoButtonDialogAlt(title, content);
                }
            }
            if (activityType == ActivityUtils.CmmActivityType.COMMON_TIPS_DIALOG.value) {
                String title = intent.getStringExtra(EXTRA_TITLE);
                String content = intent.getStringExtra(EXTRA_CONTENT);
                // Only the content is passed on to the tips view.
                showCommonTips(content);
            }
            if (activityType == ActivityUtils.CmmActivityType.DIALOG_THREE_BUTTON.value) {
                // A missing bean extra yields null, and that null is passed on to the dialog.
                msgBean = (MsgRespBean) intent.getSerializableExtra(EXTRA_MSG_BEAN);
                String title = intent.getStringExtra(EXTRA_TITLE);
                String content = intent.getStringExtra(EXTRA_CONTENT);
                showThreeButtonDialog(title, content, msgBean);
            }
            if (activityType == ActivityUtils.CmmActivityType.DIALOG_CUSTOM_BUTTON.value) {
                msgBean = (MsgRespBean) intent.getSerializableExtra(EXTRA_MSG_BEAN);
                String title = intent.getStringExtra(EXTRA_TITLE);
                String content = intent.getStringExtra(EXTRA_CONTENT);
                showCustomButtonDialog(title, content, msgBean);
            }
        } catch (Throwable e) {
            // Any throwable, such as a failed cast of the bean extra, is logged with TAG and skips
            // the remaining checks; views added before it stay in the layout.
            Logger.logInfoWithTag(TAG, StringDecryptor.decrypt("") + e.toString());
        }
    }
}
