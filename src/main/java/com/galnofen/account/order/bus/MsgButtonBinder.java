/*
 * Fills a custom dialog layout from a message response and lays its button list out as a
 * horizontal RecyclerView row. bindMsgView sets the title and either an icon or the message text,
 * lets non-empty caller strings override them, then calls bindButtons. bindButtons builds the
 * adapter, centers the row when it fits and attaches a ButtonClickListener. A click may route a
 * link through UrlRouter, and a result code of 1 starts a game-info request whose start and finish
 * toggle the spinner through applySpinnerVisibility. Everything goes through one shared instance,
 * so buttonAdapter holds whichever adapter was bound last.
 */
package com.galnofen.account.order.bus;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvu.resp.MsgRespBean;
import com.galnofen.aty.opuvuyy.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import app.adapter.DialogButtonAdapter;
import binding.CustomDialogBinding;
import app.localize.LocaleStrings;
import app.request.ApiTask;
import app.strings.StringDecryptor;
import app.util.AnimationHelper;
import app.util.DeviceUtils;
import app.util.ImageLoader;
import app.util.Logger;

/**
 * 메시지 버튼 바인더 (Message Button Binder)
 * 다이얼로그 버튼을 생성하고 관리한다.
 */
public class MsgButtonBinder {

    /**
     * Tag passed to Logger with every error this class records.
     */
    public static final String TAG = "";

    /**
     * Replaced on every bindButtons call, so with the single shared instance only the most
     * recently bound dialog's adapter is kept here.
     */
    public DialogButtonAdapter buttonAdapter;

    // 싱글톤 홀더
    public static MsgButtonBinder getInstance() {
        // Returns the instance created when ButtonBinderHolder initializes, so every caller shares
        // one binder and its buttonAdapter field.
        return ButtonBinderHolder.getInstance();
    }

    public static class ButtonBinderHolder {
        public static MsgButtonBinder INSTANCE = new MsgButtonBinder();

        public static MsgButtonBinder getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 메시지 뷰를 바인딩한다.
     */
    public void bindMsgView(Activity activity, CustomDialogBinding binding, String title, String content, MsgRespBean response) {
        Context ctx = activity.getApplicationContext();
        try {
            // The close icon ends the hosting activity regardless of what the response holds.
            binding.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) new SoftReference(activity).get()).finish();
                }
            });

            // Response fields apply only when both the response and its title bean exist;
            // otherwise the views keep their layout values until the caller strings below.
            if (response != null && response.getTitleBean() != null) {
                // When the title format equals the format string from StringDecryptor, the title
                // content is treated as an image source: the icon is shown, the message is hidden,
                // and the title becomes LocaleStrings.imageTitle.
                if (StringDecryptor.decrypt("").equals(response.getTitleBean().getFormat())) {
                    binding.iconView.setVisibility(View.VISIBLE);
                    binding.messageView.setVisibility(View.GONE);

                    // activity_loading serves as both placeholder and failure fallback, so the
                    // icon is not left blank while loading or after an error.
                    ImageLoader.loadImageWithPlaceholder(response.getTitleBean().getContent(), binding.iconView, R.drawable.activity_loading, new ImageLoader.LoadCallback() {
                        @Override
                        public void onResourceReady(Drawable drawable) {
                            binding.iconView.setImageDrawable(drawable);
                        }

                        @Override
                        public void onFailed(Drawable errorDrawable) {
                            binding.iconView.setImageResource(R.drawable.activity_loading);
                        }
                    });

                    binding.titleView.setText(LocaleStrings.imageTitle);
                } else {
                    // In the text case the title content becomes the title and the response
                    // message fills the message view.
                    binding.iconView.setVisibility(View.GONE);
                    binding.messageView.setVisibility(View.VISIBLE);
                    binding.messageView.setText(response.getMessage());

                    binding.titleView.setText(response.getTitleBean().getContent());
                }
            }

            // Caller strings are applied after the response fields, so they win; for example a
            // title "Notice" replaces either LocaleStrings.imageTitle or the title bean text. Null
            // or empty strings leave the response values in place.
            if (!TextUtils.isEmpty(title)) {
                binding.titleView.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                binding.messageView.setText(content);
            }

            // Buttons are bound inside the try, so a throwable from the adapter or layout params
            // is logged here rather than reaching the caller.
            bindButtons(activity, binding, response);

        } catch (Throwable throwable) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + throwable.toString());
        }
    }

    /**
     * 버튼들을 바인딩한다.
     */
    public void bindButtons(Activity activity, CustomDialogBinding binding, MsgRespBean response) {
        // A null response or null button list becomes an empty list, so the adapter and the width
        // calculation still run with zero buttons.
        List<MsgRespBean.ButtonActionBean> buttons = response != null ? response.getBtnList() : null;
        if (buttons == null) {
            buttons = new ArrayList<>();
        }

        Context ctx = activity.getApplicationContext();

        // A new adapter and a horizontal LinearLayoutManager are created on every call, placing
        // the buttons side by side.
        buttonAdapter = new DialogButtonAdapter(activity);
        buttonAdapter.setButtons(buttons);
        binding.buttonRecycler.setAdapter(buttonAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.buttonRecycler.setLayoutManager(layoutManager);

        buttonAdapter.setOnButtonClickListener(new ButtonClickListener(this, activity, binding));

        // The cast requires the RecyclerView's parent to be a ConstraintLayout; any other parent
        // throws ClassCastException here.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.buttonRecycler.getLayoutParams();
        // Available width is the screen width minus 220 units, and each button is budgeted 190
        // units, both converted through DeviceUtils.toPixels.
        int maxWidth = DeviceUtils.getScreenWidth(ctx) - DeviceUtils.toPixels(ctx, 220);
        int totalButtonWidth = DeviceUtils.toPixels(ctx, buttons.size() * 190);

        // The row is centered only when the buttons fit. If toPixels returned its input on a 1080
        // px screen, maxWidth is 860 and two buttons need 380, giving 240 on each side plus a
        // bottom margin of 10. A wider row leaves the layout params untouched.
        if (totalButtonWidth < maxWidth) {
            int margin = (maxWidth - DeviceUtils.toPixels(ctx, buttons.size() * 190)) / 2;
            layoutParams.setMargins(margin, 0, margin, DeviceUtils.toPixels(ctx, 10));
            binding.buttonRecycler.setLayoutParams(layoutParams);
        }
    }

    /**
     * 버튼 클릭 리스너 클래스
     */
    public static class ButtonClickListener implements DialogButtonAdapter.OnButtonClickListener {
        public final Activity activity;
        public final CustomDialogBinding binding;
        public final MsgButtonBinder binder;

        /**
         * Keeps the binder, activity and binding so the nested callbacks can reach them later
         * through their listener field.
         */
        public ButtonClickListener(MsgButtonBinder binder, Activity activity, CustomDialogBinding binding) {
            this.binder = binder;
            this.activity = activity;
            this.binding = binding;
        }

        @Override
        public void onButtonClick(MsgRespBean.ButtonActionBean actionBean) {
            // Routing happens only when the action is non-null and differs, ignoring case, from
            // the string from StringDecryptor. The activity is finished in every case right after
            // route returns.
            String action = actionBean.getAction();
            String deepLink = actionBean.getLink();

            if (action != null && !action.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
                UrlRouter.route(activity, deepLink, new ActionCallback(this));
            }

            ((Activity) new SoftReference(activity).get()).finish();
        }

        /**
         * 액션 콜백 클래스
         */
        public static class ActionCallback implements UrlRouter.ResultCallback {
            public final ButtonClickListener listener;

            public ActionCallback(ButtonClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onResult(int resultCode, String resultData) {
                // Only result code 1 requests game info, passing resultData and the activity
                // captured at click time; any other code does nothing.
                if (resultCode == 1) {
                    HomePresenter.getInstance().requestGameInfo(listener.activity, resultData, new CloseCallback(this));
                }
            }

            /**
             * 닫기 콜백 클래스
             */
            public static class CloseCallback implements ApiTask.LifecycleListener {
                public final ActionCallback callback;

                public CloseCallback(ActionCallback callback) {
                    this.callback = callback;
                }

                @Override
                public void onStart() {
                    // Shows the spinner on the dialog captured at click time when the request
                    // starts.
                    applySpinnerVisibility(callback.listener.binder, callback.listener.binding, true);
                }

                @Override
                public void onFinish() {
                    // Hides the spinner when the request ends, then finishes the captured
                    // activity.
                    applySpinnerVisibility(callback.listener.binder, callback.listener.binding, false);
                    ((Activity) new SoftReference(callback.listener.activity).get()).finish();
                }
            }
        }
    }

    /**
     * 로딩 스피너 표시 여부 설정
     */
    public static void applySpinnerVisibility(MsgButtonBinder binder, CustomDialogBinding binding, boolean visible) {
        // Static bridge that lets the nested static callbacks toggle the spinner on a given binder
        // instance.
        binder.setSpinnerVisible(binding, visible);
    }

    /**
     * 로딩 스피너 표시 여부 설정
     */
    public final void setSpinnerVisible(CustomDialogBinding binding, boolean visible) {
        // Showing starts the looping spin, and hiding stops the animation along with the view. Any
        // throwable is logged and swallowed.
        try {
            if (visible) {
                binding.spinnerView.setVisibility(View.VISIBLE);
                AnimationHelper.startSpinLoop(binding.spinnerView);
            } else {
                binding.spinnerView.setVisibility(View.GONE);
                AnimationHelper.stopAnimation(binding.spinnerView);
            }
        } catch (Throwable throwable) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + throwable.toString());
        }
    }
}
