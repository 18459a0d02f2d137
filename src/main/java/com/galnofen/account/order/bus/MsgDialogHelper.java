/*
 * Binds several dialog layouts to their text and buttons, and starts or stops a message service
 * through an Intent. bindDialog maps a response's title and up to two buttons onto fixed views;
 * each button shows either a loaded image or text and may route its link through UrlRouter.
 * bindMsgDialog hands CustomDialogBinding work to MsgButtonBinder, while the simpler binders set
 * text and make their buttons finish the activity, with the confirm button also posting a Counter
 * event for the event title. toggleService picks startMsgService or stopMsgService, which share
 * the lazily built serviceIntent, and showCachedMessage opens a web page for a label kept in app
 * state.
 */
package com.galnofen.account.order.bus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.galnofen.aty.opuvu.activity.CmmActivity;
import com.galnofen.aty.opuvu.resp.MsgRespBean;
import com.galnofen.aty.opuvuyy.R;

import java.lang.ref.SoftReference;
import java.util.List;

import app.catalog.HtmlPackageManager;
import app.core.AppContext;
import binding.ThreeButtonDialogBinding;
import binding.CustomDialogBinding;
import binding.SimpleDialogBinding;
import binding.TwoButtonAltDialogBinding;
import binding.TwoButtonDialogBinding;
import app.event.EventBusManager;
import app.localize.LocaleStrings;
import app.model.Counter;
import app.model.LabeledText;
import app.pages.FeatureFlags;
import app.strings.StringDecryptor;
import app.util.ImageLoader;
import app.util.Logger;

/**
 * 메시지 다이얼로그 헬퍼 (Message Dialog Helper)
 * 다양한 다이얼로그를 바인딩하고 서비스를 관리한다.
 */
public class MsgDialogHelper {

    /**
     * Tag passed to Logger with every message this class records.
     */
    public static final String TAG = "";

    /**
     * Built by the first startMsgService call and reused afterwards, so stopMsgService can only
     * act once a start has created it.
     */
    public Intent serviceIntent;

    // 싱글톤 홀더
    public static MsgDialogHelper getInstance() {
        // Returns the one shared instance, so serviceIntent is shared by every caller.
        return DialogHelperHolder.getInstance();
    }

    public static class DialogHelperHolder {
        public static MsgDialogHelper INSTANCE = new MsgDialogHelper();

        public static MsgDialogHelper getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 기본 다이얼로그를 바인딩한다.
     */
    public void bindDialog(Activity activity, ThreeButtonDialogBinding binding, String title, String content, MsgRespBean response) {
        Context ctx = activity.getApplicationContext();
        try {

            // The close icon finishes the activity regardless of the response.
            binding.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) new SoftReference(activity).get()).finish();
                }
            });
            // Follows the same title rules as MsgButtonBinder.bindMsgView, except that the image
            // case sets the title to a string from StringDecryptor rather than
            // LocaleStrings.imageTitle.
            if (response != null && response.getTitleBean() != null) {
                if (StringDecryptor.decrypt("").equals(response.getTitleBean().getFormat())) {
                    binding.iconView.setVisibility(View.VISIBLE);
                    binding.messageView.setVisibility(View.GONE);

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

                    binding.titleView.setText(StringDecryptor.decrypt(""));
                } else {
                    binding.iconView.setVisibility(View.GONE);
                    binding.messageView.setVisibility(View.VISIBLE);
                    binding.messageView.setText(response.getMessage());

                    binding.titleView.setText(response.getTitleBean().getContent());
                }
            }

            // Non-empty caller strings override the response values set above; null or empty ones
            // leave them unchanged.
            if (!TextUtils.isEmpty(title)) {
                binding.titleView.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                binding.messageView.setText(content);
            }

            // A null response or null button list takes the final else branch, where both buttons
            // only finish the activity.
            List<MsgRespBean.ButtonActionBean> buttonActionBeans = response != null ? response.getBtnList() : null;

            if (buttonActionBeans != null) {
                int btnCount = buttonActionBeans.size();

                // Exactly one entry hides the second button. Any other count shows both, and with
                // zero entries the loop never runs, so neither button gets new text or a listener
                // from this call.
                if (btnCount == 1) {
                    binding.secondButton.setVisibility(View.GONE);
                } else {
                    binding.secondButton.setVisibility(View.VISIBLE);
                    binding.firstButton.setVisibility(View.VISIBLE);
                }

                // Only indices 0 and 1 are bound. With three entries, the first two fill
                // firstButton and secondButton and the third is ignored.
                for (int i = 0; i < btnCount; i++) {
                    MsgRespBean.ButtonActionBean buttonActionBean = buttonActionBeans.get(i);
                    if (i == 0) {

                        // In the image format the title content is loaded as the button
                        // background, with cmm_confirm_btn as placeholder and failure fallback,
                        // and no text is set. Otherwise the plain background is used with the
                        // title content as text.
                        if (buttonActionBean != null && StringDecryptor.decrypt("").equals(buttonActionBean.getTitleBean().getFormat())) {
                            ImageLoader.loadTextViewDrawable(buttonActionBean.getTitleBean().getContent(), binding.firstButton, R.drawable.cmm_confirm_btn, new ImageLoader.LoadCallback() {
                                @Override
                                public void onResourceReady(Drawable drawable) {
                                    binding.firstButton.setBackgroundDrawable(drawable);
                                }

                                @Override
                                public void onFailed(Drawable errorDrawable) {
                                    binding.firstButton.setBackgroundResource(R.drawable.cmm_confirm_btn);
                                }
                            });
                        } else {
                            binding.firstButton.setBackgroundResource(R.drawable.cmm_btn_bg_nomargin);
                            binding.firstButton.setText(buttonActionBean.getTitleBean().getContent());
                        }

                        // The listener captures this entry, so each button acts on its own bean
                        // when clicked.
                        binding.firstButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Routes the link, with no result callback, only when the action
                                // equals the string from StringDecryptor exactly. Either way the
                                // activity then finishes.
                                if (buttonActionBean.getAction() != null && StringDecryptor.decrypt("").equals(buttonActionBean.getAction())) {
                                    UrlRouter.route(activity, buttonActionBean.getLink(), null);
                                }

                                ((Activity) new SoftReference(activity).get()).finish();
                            }
                        });
                    }


                    // Second button, bound with the same image-or-text and routing rules as the
                    // first.
                    if (i == 1) {

                        if (buttonActionBean != null && StringDecryptor.decrypt("").equals(buttonActionBean.getTitleBean().getFormat())) {
                            ImageLoader.loadTextViewDrawable(buttonActionBean.getTitleBean().getContent(), binding.secondButton, R.drawable.cmm_confirm_btn, new ImageLoader.LoadCallback() {
                                @Override
                                public void onResourceReady(Drawable drawable) {
                                    binding.secondButton.setBackgroundDrawable(drawable);
                                }

                                @Override
                                public void onFailed(Drawable errorDrawable) {
                                    binding.secondButton.setBackgroundResource(R.drawable.cmm_confirm_btn);
                                }
                            });
                        } else {
                            binding.secondButton.setBackgroundResource(R.drawable.cmm_btn_bg_nomargin);
                            binding.secondButton.setText(buttonActionBean.getTitleBean().getContent());
                        }

                        binding.secondButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (buttonActionBean.getAction() != null && StringDecryptor.decrypt("").equals(buttonActionBean.getAction())) {
                                    UrlRouter.route(activity, buttonActionBean.getLink(), null);
                                }

                                ((Activity) new SoftReference(activity).get()).finish();
                            }
                        });
                    }
                }
            } else {
                // Without a button list, both buttons simply close the activity and keep their
                // layout text and backgrounds.
                binding.firstButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) new SoftReference(activity).get()).finish();
                    }
                });
                binding.secondButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) new SoftReference(activity).get()).finish();
                    }
                });
            }
        } catch (Throwable throwable) {
            // Any throwable raised during binding is logged, and the dialog stays partly bound.
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + throwable.toString());
        }
    }

    /**
     * 심플 다이얼로그를 바인딩한다.
     */
    public void bindSimpleDialog(CmmActivity activity, SimpleDialogBinding binding, String text) {
        Context ctx = activity.getApplicationContext();
        // Both the close icon and the OK button finish the activity; the text only fills the
        // message view.
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) new SoftReference(activity).get()).finish();
            }
        });
        binding.messageView.setText(text);
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) new SoftReference(activity).get()).finish();
            }
        });
    }

    /**
     * 메시지 다이얼로그를 바인딩한다.
     */
    public void bindMsgDialog(Activity activity, CustomDialogBinding binding, String title, String content, MsgRespBean response) {
        // Delegates to the shared MsgButtonBinder, which owns the button row and spinner handling
        // for this layout.
        MsgButtonBinder.getInstance().bindMsgView(activity, binding, title, content, response);
    }

    /**
     * 두 줄 다이얼로그를 바인딩한다.
     */
    public void bindTwoLineDialog(Activity activity, TwoButtonDialogBinding binding, String title, String content) {
        Context ctx = activity.getApplicationContext();
        try {
            // Title and content are set as given, without the empty checks used by bindDialog.
            binding.titleView.setText(title);
            binding.messageView.setText(content);

            // Cancel only closes the activity.
            binding.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) new SoftReference(activity).get()).finish();
                }
            });

            binding.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm posts Counter(500) through EventBusManager only when the title
                    // equals LocaleStrings.eventTitle, then finishes the activity in every case.
                    if (LocaleStrings.eventTitle.equals(title)) {
                        EventBusManager.getInstance().post(new Counter(500));
                    }
                    ((Activity) new SoftReference(activity).get()).finish();
                }
            });
        } catch (Throwable throwable) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + throwable.toString());
        }
    }

    /**
     * 텍스트 다이얼로그를 바인딩한다.
     */
    public void bindTextDialog(Activity activity, TwoButtonAltDialogBinding binding, String title, String content) {
        Context ctx = activity.getApplicationContext();
        try {
            // Same binding as bindTwoLineDialog, applied to the alternate two-button layout.
            binding.titleView.setText(title);
            binding.messageView.setText(content);

            binding.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) new SoftReference(activity).get()).finish();
                }
            });

            binding.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is posted before finish, so subscribers get it while the activity
                    // is still finishing.
                    if (LocaleStrings.eventTitle.equals(title)) {
                        EventBusManager.getInstance().post(new Counter(500));
                    }
                    ((Activity) new SoftReference(activity).get()).finish();
                }
            });
        } catch (Throwable throwable) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + throwable.toString());
        }
    }

    /**
     * 메시지 서비스를 시작하거나 중지한다.
     */
    public void toggleService(Context ctx) {
        // The service is started when FeatureFlags.isLegacyMode returns true for this context and
        // stopped otherwise.
        boolean vibrate = FeatureFlags.isLegacyMode(ctx);
        if (LoginManager.getInstance().isLoading()) {
            vibrate = FeatureFlags.isLegacyMode(ctx);
        }

        if (vibrate) {
            startMsgService(ctx);
        } else {
            stopMsgService(ctx);
        }
    }

    /**
     * 앱 상태에 라벨이 있으면 메시지를 표시한다.
     */
    public boolean showCachedMessage() {
        // Returns true whenever a label exists in app state, even if opening the page then throws
        // and is logged. Returns false when there is no label or when reading state throws first.
        boolean hasCache = false;
        try {
            Context ctx = AppContext.getInstance().getContext();
            LabeledText label = AppContext.getInstance().getState().getLabel();
            if (label != null) {
                hasCache = true;
                String content = label.getText();
                String title = label.getTitle();

                // When HtmlPackageManager reports a ready and current package for this text and
                // title, the built local page path is opened. Otherwise the title is passed as
                // both the target and the page title.
                if (HtmlPackageManager.getInstance().isReadyAndCurrent(content, title)) {
                    String path = HtmlPackageManager.getInstance().buildPagePath(content, title);
                    ActivityUtils.startWebActivity(ctx, path, title);
                } else {
                    ActivityUtils.startWebActivity(ctx, title, title);
                }
            }
        } catch (Throwable throwable) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + throwable.toString());
        }
        return hasCache;
    }

    /**
     * 메시지 서비스를 시작한다.
     */
    public void startMsgService(Context ctx) {
        try {
            // Created once with an action string from StringDecryptor and limited to this app's
            // package, so it can only resolve to a service inside this app.
            if (serviceIntent == null) {
                serviceIntent = new Intent(StringDecryptor.decrypt(""));
                serviceIntent.setPackage(ctx.getPackageName());
            }
            // Called on every start, even when the intent already exists. Any throwable is logged
            // at info level and not rethrown.
            ctx.startService(serviceIntent);
        } catch (Throwable err) {
            Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt("") + err.toString());
        }
    }

    /**
     * 메시지 서비스를 중지한다.
     */
    public void stopMsgService(Context ctx) {
        try {
            if (serviceIntent != null) {
                // Stops through the same intent object that started the service; before any start
                // the field is null and nothing happens.
                ctx.stopService(serviceIntent);
            }
        } catch (Throwable err) {
            Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt("") + err.toString());
        }
    }
}
