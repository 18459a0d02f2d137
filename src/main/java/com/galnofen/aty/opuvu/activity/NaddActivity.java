/*
 * Runs a top-up screen where the user picks a payment channel and an amount, sees the bonus and
 * total for that amount, and submits a request whose success opens the link returned in the
 * response. onCreate reads the intent extras, takes the channels from the session, wires the
 * views, then builds the channel tab bar and the amount grid; if the session has no channels, the
 * grid fetches a config list and then builds both. payChannels with selectedIndex picks the active
 * channel, and that channel's getPhotos() pairs of amount and bonus drive the grid, the input
 * watcher, the rate line and the total view. Confirm checks the amount against the channel's
 * limits and may first demand the contact form, whose submit stores the values sent with the
 * request.
 */
package com.galnofen.aty.opuvu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import app.adapter.CashAmountAdapter;
import app.adapter.TabAdapter;

import app.strings.StringDecryptor;

import app.catalog.SoundPlayer;
import app.catalog.EventReporter;

import app.model.UserInfo;
import app.model.PairInfo;
import app.model.Profile;

import app.localize.LocaleStrings;

import app.config.AdConfigBean;
import app.config.ProfileListLoader;

import app.util.AnimationHelper;
import app.util.ActivityLauncher;
import app.util.DeviceUtils;
import app.util.MiscUtils;
import app.util.Logger;
import app.util.ToastHelper;
import app.util.ThreadHelper;
import app.util.WindowUtils;

import app.request.ApiTask;
import app.request.ConfigRequestTask;
import app.request.ParamsTask;

import app.core.AppContext;

public class NaddActivity extends NorActivity {

    /**
     * Intent extra keys read by readIntentExtras; a caller starting this screen must use these
     * same constants for the title and value to reach the request.
     */
    public static final String EXTRA_TITLE = StringDecryptor.decrypt("");
    public static final String EXTRA_VALUE = StringDecryptor.decrypt("");

    public RecyclerView tabListView;
    public TabAdapter tabAdapter;
    /**
     * Index into payChannels, not into tabChannels; a tab click maps its position back through
     * payChannels.indexOf before storing it here.
     */
    public int selectedIndex = 0;
    /**
     * Active channel list, shared by every method; loadPayChannels fills it only while it is null
     * or empty, so a list fetched in setupCashGrid is not replaced by the session list later.
     */
    public List<Profile> payChannels;
    /**
     * Rebuilt on each filterEnabledChannels call from the non-null channels whose isVerified() is
     * true, in payChannels order.
     */
    public List<Profile> tabChannels;
    public TextView titleText;
    public TextView cashText;
    public TextView bonusText;
    public AppCompatTextView totalGetText;
    public Button confirmButton;
    public AppCompatEditText cashInput;
    public AppCompatTextView payRateText;
    public AppCompatTextView payValueText;
    public RecyclerView cashGridView;
    public CashAmountAdapter cashAdapter;
    public View totalGetView;
    public View loadingView;
    public View addBackView;
    public View cashRecordView;

    public AppCompatTextView tipsText;
    public AppCompatTextView tipBonusText;
    public AppCompatTextView tipCashText;
    public AppCompatTextView tipTotalText;
    public String logTag = StringDecryptor.decrypt("");

    // 充值界面的个人信息视图
    public ConstraintLayout infoLayout;
    public AppCompatEditText nameEdit;
    public AppCompatEditText otherInfoEdit;
    public AppCompatEditText phoneEdit;
    public AppCompatTextView phoneAreaCodeText;
    public AppCompatEditText emailEdit;
    public Button submitButton;
    public AppCompatImageView closeImage;
    /**
     * When true and the channel's getAge() is not 100, confirm opens the contact form instead of
     * submitting; it is cleared by a form submit or a successful request.
     */
    public boolean infoRequired = false;
    public String nameValue = "";
    public String otherValue = "";
    /**
     * Controls only whether the extra field is shown; the submit button never validates that
     * field.
     */
    public boolean hasOtherField = false;

    public String phoneValue = "";
    public String emailValue = "";
    /**
     * Both stay null when the intent lacks the extra, since getStringExtra returns null for a
     * missing key, and they are passed to the request as they are.
     */
    public String extraValue = "";
    public String extraTitle = "";

    public final void readIntentExtras() {
        // A failure here is only logged, so the screen still opens with the two extra fields left
        // at their prior values.
        try {
            Intent intent = getIntent();
            this.extraTitle = intent.getStringExtra(EXTRA_TITLE);
            this.extraValue = intent.getStringExtra(EXTRA_VALUE);
        } catch (Throwable t) {
            Logger.logErrorWithTag(logTag, StringDecryptor.decrypt("") + t.toString());
        }
    }

    /**
     * Sends the selected channel's getAge() value, the raw input text and the four contact values
     * on a cached-pool executor. The spinner is shown on start and hidden in onResult, not in
     * onFinish. On the fixed success status it opens the response's getExtra() with one of two
     * launchers, picked by whether getAdText() equals a fixed string, then clears infoRequired and
     * the session user's vip flag, so later confirmations skip the form. Any other status shows a
     * toast. An analytics event is also reported at once after the task is queued, before any
     * result.
     */
    public final void submitCashRequest(Context context) {
        ParamsTask task = new ParamsTask(context, new ApiTask.ResultCallback() {
            @Override
            public void onResult(String response, ApiTask task) {
                AdConfigBean info = new AdConfigBean(response);
                setLoadingVisible(false);
                if (StringDecryptor.decrypt("").equals(info.getStatus())) {
                    if (info.getAdText().equals(StringDecryptor.decrypt(""))) {
                        ActivityLauncher.openUrl(context, LocaleStrings.text03, info.getExtra());
                    } else {
                        ActivityLauncher.openWebUrl(context, LocaleStrings.text03, info.getExtra());
                    }
                    EventReporter.logAppsFlyerEvent(context, StringDecryptor.decrypt(""));
                    infoRequired = false;
                    AppContext.getInstance().getSession().getUserInfo().setVip(false);
                } else {
                    ToastHelper.showToastIfAllowed(task, context, LocaleStrings.text08);
                    EventReporter.logAppsFlyerEvent(context, StringDecryptor.decrypt(""));
                }
            }
        });
        task.setParams(payChannels.get(selectedIndex).getAge(), cashInput.getText().toString(), nameValue, phoneValue, emailValue, otherValue);
        task.setExtra(extraValue, extraTitle);
        task.setListener(new ApiTask.LifecycleListener() {
            @Override
            public void onStart() {
                setLoadingVisible(true);
            }

            @Override
            public void onFinish() {
            }
        });
        task.executeOnExecutor(ThreadHelper.cachedExecutor);

        EventReporter.logAppsFlyerEvent(context, StringDecryptor.decrypt(""));
    }

    /**
     * The watcher reads payChannels, selectedIndex and cashAdapter at each change, so it keeps
     * working after a tab click replaces the adapter. It is attached after setupCashGrid in
     * onCreate, so the first fill from a cached list does not reach it; fills made later by a tab
     * click or a grid tap do.
     */
    public void bindAmountWatcher() {
        cashInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String inputText = s.toString();
                    // Empty input is swapped for a fixed default text, so clearing the box still
                    // runs the lookup below instead of throwing at once.
                    if (inputText == null || inputText.isEmpty()) {
                        inputText = StringDecryptor.decrypt("");
                    }
                    BigDecimal cashValue = new BigDecimal(inputText);
                    List<PairInfo> cashRules = payChannels.get(selectedIndex).getPhotos();
                    int ruleCount = payChannels.get(selectedIndex).getPhotos().size();
                    String bonusValue = StringDecryptor.decrypt("");
                    int matchedIndex = -1;
                    // Finds the first rule whose amount equals the input by numeric value;
                    // compareTo ignores scale, so input "100" matches a rule "100.00". Example:
                    // rules ("50","5") and ("100","20") with input "100" give matchedIndex 1 and
                    // bonus "20".
                    for (int i = 0; i < ruleCount; i++) {
                        BigDecimal ruleValue = new BigDecimal(cashRules.get(i).getFirst());
                        if (cashValue.compareTo(ruleValue) == 0) {
                            bonusValue = cashRules.get(i).getSecond();
                            matchedIndex = i;
                            break;
                        }
                    }
                    // Keeps the grid highlight in step with typed text: the old cell and the new
                    // one are redrawn, and a value that matches no rule leaves matchedIndex at -1,
                    // so no cell stays highlighted.
                    if (cashAdapter.getSelectedPosition() != matchedIndex) {
                        int previousIndex = cashAdapter.getSelectedPosition();
                        cashAdapter.setSelectedPosition(matchedIndex);
                        if (previousIndex >= 0) {
                            cashAdapter.notifyItemChanged(previousIndex);
                        }
                        if (matchedIndex >= 0) {
                            cashAdapter.notifyItemChanged(matchedIndex);
                        }

                    }

                    tipBonusText.setText(bonusValue);
                    tipCashText.setText(MiscUtils.normalizeNumber(cashValue.doubleValue()) + "");

                    // Total is input plus bonus in BigDecimal, so "100" plus "20" gives 120 with
                    // no double rounding before display.
                    BigDecimal totalValue = cashValue.add(new BigDecimal(bonusValue));
                    tipTotalText.setText(MiscUtils.normalizeNumber(totalValue.doubleValue()) + "");
                } catch (Exception e) {
                    tipBonusText.setText("");
                    tipCashText.setText("");
                    tipTotalText.setText("");
                }
            }
        });
    }

    public final void loadPayChannels() {
        // The session list is taken only when nothing is loaded yet; the session may still return
        // null, which every caller checks.
        if (payChannels == null || payChannels.size() == 0) {
            payChannels = AppContext.getInstance().getSession().getChannels();
        }
    }

    public final void setupPayTab() {
        loadPayChannels();
        // The tab bar appears only when at least two channels are enabled; with zero or one it is
        // hidden and the channel stays at selectedIndex.
        if (filterEnabledChannels() && payChannels != null && payChannels.size() > 0) {
            Context context = AppContext.getInstance().getContext();
            tabListView.setVisibility(View.VISIBLE);
            tabAdapter = new TabAdapter();
            tabAdapter.setItems(tabChannels);
            tabListView.setAdapter(tabAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            tabListView.setLayoutManager(layoutManager);
            tabAdapter.setOnItemClickListener(new TabAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // Tabs hold the same objects as payChannels, so indexOf finds the channel's
                    // full-list position; a tap on the current channel does nothing.
                    int channelIndex = payChannels.indexOf(tabChannels.get(position));
                    if (channelIndex == selectedIndex) {
                        return;
                    }
                    selectedIndex = channelIndex;

                    // 重新设置数量列表
                    setupCashGrid();
                }
            });
            updatePayRate(1);
        } else {
            tabListView.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a three-column grid and a new adapter each time it runs. With channels loaded it
     * fills at once; otherwise it fetches a config list, shows the spinner until the request
     * finishes, and on the fixed success status with non-null entries adopts that list and also
     * runs setupPayTab, since the tab bar could not be built while the list was empty. On any
     * other reply the grid stays empty.
     */
    public void setupCashGrid() {
        cashGridView = this.findViewById(R.id.hadd_cash);
        cashGridView.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        cashGridView.setLayoutManager(manager);
        cashAdapter = new CashAmountAdapter(getApplicationContext());
        cashGridView.setAdapter(cashAdapter);
        cashAdapter.setOnItemClickListener(new CashAmountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // A tap fills the input with that cell's amount, which in turn runs the watcher to
                // move the highlight and the tip texts, then updates the rate line for the same
                // cell.
                SoundPlayer.getInstance().playClick();
                fillCashInputAt(position);
                updatePayRate(position);

            }
        });
        Context context = getApplicationContext();

        loadPayChannels();
        if (payChannels != null && payChannels.size() > 0) {
            String defaultAmount = payChannels.get(selectedIndex).getAvatar();
            List<PairInfo> photos = payChannels.get(selectedIndex).getPhotos();
            int defaultIndex = 0;
            // Picks the rule whose amount equals the channel's getAvatar() text; there is no
            // break, so the last match wins, and with no match the first cell is the default. The
            // match is on exact text, unlike the numeric match in the watcher.
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).getFirst().equals(defaultAmount)) {
                    defaultIndex = i;
                }
            }
            cashAdapter.setSelectedPosition(defaultIndex);
            cashAdapter.setItems(payChannels.get(selectedIndex).getPhotos());

            fillCashInputAt(defaultIndex);
            updateTotalGetVisibility();
            updatePayRate(defaultIndex);
        } else {
            ConfigRequestTask configTask = new ConfigRequestTask(context, new ApiTask.ResultCallback() {
                @Override
                public void onResult(String response, ApiTask task) {
                    ProfileListLoader config = new ProfileListLoader(response);
                    // Channels from this reply are stored in payChannels, so loadPayChannels will
                    // not replace them with the session list afterwards.
                    if (StringDecryptor.decrypt("").equals(config.getStatus()) && config.getEntries() != null) {
                        payChannels = config.getEntries();

                        String defaultAmount = payChannels.get(selectedIndex).getAvatar();
                        List<PairInfo> photos = payChannels.get(selectedIndex).getPhotos();
                        int defaultIndex = 0;
                        for (int i = 0; i < photos.size(); i++) {
                            if (photos.get(i).getFirst().equals(defaultAmount)) {
                                defaultIndex = i;
                            }
                        }


                        cashAdapter.setSelectedPosition(defaultIndex);
                        cashAdapter.setItems(payChannels.get(selectedIndex).getPhotos());

                        fillCashInputAt(defaultIndex);
                        updateTotalGetVisibility();
                        setupPayTab();
                        updatePayRate(defaultIndex);
                    }
                }
            });
            configTask.setListener(new ApiTask.LifecycleListener() {
                @Override
                public void onStart() {
                    setLoadingVisible(true);
                }

                @Override
                public void onFinish() {
                    setLoadingVisible(false);
                }
            });
            configTask.executeOnExecutor(ThreadHelper.cachedExecutor);
        }
    }

    /**
     * 为视图控件绑定值
     */
    public void initViews() {
        tabListView = findViewById(R.id.csh_tab_listview);
        titleText = findViewById(R.id.ac_title);
        cashText = findViewById(R.id.hadd_cash_cash);
        totalGetText = findViewById(R.id.hadd_cash_total_get);
        bonusText = findViewById(R.id.hadd_cash_bonus);

        cashText.setText(StringDecryptor.decrypt(""));
        totalGetText.setText(StringDecryptor.decrypt(""));
        bonusText.setText(StringDecryptor.decrypt(""));

        payRateText = findViewById(R.id.csh_pay_rate_text);
        payValueText = findViewById(R.id.csh_pay_value_text);
        tipBonusText = findViewById(R.id.tip_bonus);
        tipCashText = findViewById(R.id.tip_cash);
        tipTotalText = findViewById(R.id.tip_total);

        totalGetView = findViewById(R.id.hadd_cash_totalget);

        Context context = getApplicationContext();

        loadingView = findViewById(R.id.loading);
        cashInput = findViewById(R.id.input_cash_et);
        // 向右的Drawable
        Drawable drawableR = getResources().getDrawable(R.drawable.ach_right_icon2);
        int height = DeviceUtils.dp2px(this, 30f);
        // 设置drawable的边界
        drawableR.setBounds(0, 0, DeviceUtils.dp2px(this, 40f), height);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            cashInput.setCompoundDrawables(null, null, drawableR, null);
        }

        addBackView = findViewById(R.id.add_cash_back);

        addBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance().playClick();
                finish();
            }
        });

        cashRecordView = findViewById(R.id.cash_record);
        cashRecordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance().playClick();
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), NRecdActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        confirmButton = findViewById(R.id.add_cash_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance().playClick();
                // Confirm checks run in order: empty input shows a toast, no channels returns
                // silently, then the parsed amount must lie within the channel's limits.
                if (cashInput.getText().length() == 0) {
                    ToastHelper.showShortToast(context, LocaleStrings.isTrustedSignature);
                    EventReporter.logAppsFlyerEvent(context, StringDecryptor.decrypt(""));
                    return;
                }
                if (payChannels == null || payChannels.isEmpty()) {
                    return;
                }
                double amount;
                try {
                    amount = Double.valueOf(cashInput.getText().toString());
                } catch (NumberFormatException e) {
                    amount = Double.NaN;
                }
                // getNickname() is the inclusive lower limit and getLastName() the upper one.
                // Example: limits "100" and "5000" with input "50" show the range toast; input
                // that will not parse becomes NaN and fails the same way.
                if (Double.isNaN(amount) || amount < Double.valueOf(payChannels.get(selectedIndex).getNickname())
                        || amount > Double.valueOf(payChannels.get(selectedIndex).getLastName())) {
                    ToastHelper.showShortToast(context, LocaleStrings.text02 + " " + payChannels.get(selectedIndex).getNickname() + StringDecryptor.decrypt("") + payChannels.get(selectedIndex).getLastName());
                    EventReporter.logAppsFlyerEvent(context, StringDecryptor.decrypt(""));
                    return;
                }
                // A channel whose getAge() is 100 always submits directly, even while infoRequired
                // is set.
                if (payChannels.get(selectedIndex).getAge() == 100) {
                    submitCashRequest(context);
                } else {
                    if (infoRequired) {
                        infoLayout.setVisibility(View.VISIBLE);
                        EventReporter.logAppsFlyerEvent(context, StringDecryptor.decrypt(""));
                    } else {
                        submitCashRequest(context);
                    }
                }
            }
        });
        confirmButton.setText(LocaleStrings.text03);
        titleText.setText(LocaleStrings.text03);


        // The session user record decides whether the form is required and supplies its prefilled
        // values; without a user the defaults above stay, so the form is not required.
        UserInfo data = AppContext.getInstance().getSession().getUserInfo();
        if (data != null) {
            infoRequired = data.isVip();
            nameValue = data.getAvatar();
            otherValue = data.getAccount();
            hasOtherField = data.isVerified();
            emailValue = data.getPhone();
            phoneValue = data.getNickname();
        }
        infoLayout = this.findViewById(R.id.hadd_ash_info_layout);
        nameEdit = this.findViewById(R.id.ash_info_name_edittext);
        otherInfoEdit = this.findViewById(R.id.ash_info_other_edittext);
        phoneEdit = this.findViewById(R.id.ash_info_phone_edittext);
        phoneAreaCodeText = this.findViewById(R.id.ash_info_phone_area_code);
        emailEdit = this.findViewById(R.id.ash_info_email_edittext);
        submitButton = this.findViewById(R.id.ash_info_submit_btn);
        closeImage = this.findViewById(R.id.ash_info_close);
        // With settings limits present, the phone box shows their label as area code and is capped
        // at their getMaxLength() characters.
        if (AppContext.getInstance().getSettings() != null && AppContext.getInstance().getSettings().getLimits() != null) {
            phoneAreaCodeText.setText(AppContext.getInstance().getSettings().getLimits().getLabel());
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(AppContext.getInstance().getSettings().getLimits().getMaxLength());
            phoneEdit.setFilters(filterArray);
        }

        if (hasOtherField) {
            otherInfoEdit.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(nameValue)) {
            nameEdit.setText(nameValue);
        }
        if (!TextUtils.isEmpty(otherValue)) {
            otherInfoEdit.setText(otherValue);
        }
        if (!TextUtils.isEmpty(phoneValue)) {
            phoneEdit.setText(phoneValue);
        }
        if (!TextUtils.isEmpty(emailValue)) {
            // A fixed string is removed from the stored email before display; submit appends a
            // fixed string again before sending.
            emailEdit.setText(emailValue.replace(StringDecryptor.decrypt(""), ""));
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, and each failure shows its own toast and reports an event:
                // name present, phone present, phone at least 10 characters, email present.
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    ToastHelper.showShortToast(context, LocaleStrings.text04);
                    EventReporter.logAppsFlyerEvent(context, StringDecryptor.decrypt(""));
                    return;
                }
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    ToastHelper.showShortToast(context, LocaleStrings.text05);
                    EventReporter.logAppsFlyerEvent(context, StringDecryptor.decrypt(""));
                    return;
                }
                if (phoneEdit.getText().toString().length() < 10) {
                    ToastHelper.showShortToast(context, LocaleStrings.text06);
                    EventReporter.logAppsFlyerEvent(context, StringDecryptor.decrypt(""));
                    return;
                }
                if (TextUtils.isEmpty(emailEdit.getText().toString())) {
                    ToastHelper.showShortToast(context, LocaleStrings.text07);
                    EventReporter.logAppsFlyerEvent(context, StringDecryptor.decrypt(""));
                    return;
                }
                // Stores the form values, clears infoRequired so the next confirm skips the form,
                // then submits at once.
                infoLayout.setVisibility(View.GONE);

                nameValue = nameEdit.getText().toString();
                otherValue = otherInfoEdit.getText().toString();
                phoneValue = phoneEdit.getText().toString();
                emailValue = emailEdit.getText().toString() + StringDecryptor.decrypt("");
                infoRequired = false;
                EventReporter.logAppsFlyerEvent(context, StringDecryptor.decrypt(""));
                submitCashRequest(context);
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoLayout.setVisibility(View.GONE);
            }
        });

        tipsText = findViewById(R.id.csh_tips_text);
        // Any missing part of the session's tip chain leaves the tips text as the layout set it.
        try {
            tipsText.setText(AppContext.getInstance().getSession().getAdConfig().getTips().getText());
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * Returns true only once a second enabled channel is seen. Example: flags true, false, true
     * give two tabs and true; a single enabled channel gives one tab but false.
     */
    public final boolean filterEnabledChannels() {
        boolean multipleEnabled = false;
        loadPayChannels();
        if (payChannels != null && payChannels.size() > 0) {
            tabChannels = new ArrayList<>();
            int count = 0;
            int channelSize = payChannels.size();
            for (int i = 0; i < channelSize; i++) {
                Profile channel = payChannels.get(i);
                if (channel != null && channel.isVerified()) {
                    count++;
                    if (count > 1) {
                        multipleEnabled = true;
                    }
                    tabChannels.add(channel);
                }
            }
        }
        return multipleEnabled;
    }

    /**
     * Takes the index of the amount rule to price. With no rate text on the channel, getEmail(),
     * both rate lines are hidden; an index past the end falls back to the first rule.
     */
    public final void updatePayRate(int defaultAmountIndex) {

        try {
            if (payChannels == null || payChannels.size() <= 0) {
                return;
            }
            Profile channelInfo = payChannels.get(selectedIndex);
            if (TextUtils.isEmpty(channelInfo.getEmail())) {
                payRateText.setVisibility(View.GONE);
                payValueText.setVisibility(View.GONE);
                return;
            }
            List<PairInfo> cashRules = channelInfo.getPhotos();
            if (defaultAmountIndex >= cashRules.size()) {
                defaultAmountIndex = 0;
            }
            String payValue = "" + cashRules.get(defaultAmountIndex).getFirst();
            String payRateDesc = LocaleStrings.text106 + StringDecryptor.decrypt("") + channelInfo.getWebsite() + StringDecryptor.decrypt("")
                    + channelInfo.getEmail() + channelInfo.getPhone();

            // Formats with at most two decimals, rounding down, with the device locale's grouping.
            // Example: amount "100" and rate "3" give 33.333, shown as 33.33; amount "200" gives
            // 66.666, shown as 66.66.
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(2);
            nf.setRoundingMode(RoundingMode.DOWN);

            String value = LocaleStrings.text107 + nf.format(Double.valueOf(payValue) / Double.valueOf(channelInfo.getEmail())) + channelInfo.getWebsite();

            payRateText.setVisibility(View.VISIBLE);
            payValueText.setVisibility(View.VISIBLE);
            payRateText.setText(WindowUtils.highlightText(payRateDesc, StringDecryptor.decrypt(""), Color.parseColor(StringDecryptor.decrypt(""))));
            payValueText.setText(WindowUtils.highlightText(value, StringDecryptor.decrypt(""), Color.parseColor(StringDecryptor.decrypt(""))));
        } catch (Throwable t) {
            Logger.logErrorWithTag(logTag, StringDecryptor.decrypt("") + t.toString());
            return;
        }
    }

    /**
     * An out-of-range position falls back to the first rule. Setting the text runs the amount
     * watcher once it is attached, so the highlight and tip texts follow.
     */
    public final void fillCashInputAt(int position) {
        try {
            if (position >= payChannels.get(selectedIndex).getPhotos().size()) {
                position = 0;
            }
            String amountValue = "" + payChannels.get(selectedIndex).getPhotos().get(position).getFirst();
            payChannels.get(selectedIndex).getPhotos().get(position).getSecond();
            cashInput.setText(amountValue);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateTotalGetVisibility() {
        try {
            if (payChannels == null || payChannels.size() <= 0) {
                return;
            }
            List<PairInfo> cashRules = payChannels.get(selectedIndex).getPhotos();
            int totalSize = cashRules.size();
            boolean showTotalGet = false;
            // Shows the total-get block only if any rule has a bonus above zero. Example: bonuses
            // "0", "0" and "5" show it, all zeros hide it; a non-numeric bonus throws and leaves
            // the visibility unchanged.
            for (int i = 0; i < totalSize; i++) {
                if (new BigDecimal(cashRules.get(i).getSecond()).compareTo(BigDecimal.ZERO) > 0) {
                    showTotalGet = true;
                }
            }
            if (showTotalGet) {
                totalGetView.setVisibility(View.VISIBLE);
            } else {
                totalGetView.setVisibility(View.GONE);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Showing starts a spin loop on the view and hiding stops it, so every show needs a later hide
     * to end the animation.
     */
    public final void setLoadingVisible(boolean isVisible) {
        try {
            if (isVisible) {
                loadingView.setVisibility(View.VISIBLE);
                AnimationHelper.startSpinLoop(loadingView);
            } else {
                loadingView.setVisibility(View.GONE);
                AnimationHelper.stopAnimation(loadingView);
            }
        } catch (Throwable t) {
            Logger.logErrorWithTag(logTag, StringDecryptor.decrypt("") + t.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hadd_ash);

        // Order matters: extras first, then channel data, then views, which the tab and grid setup
        // need, and the amount watcher last.
        readIntentExtras();

        // 先加载数据
        loadPayChannels();

        initViews();

        setupPayTab();
        setupCashGrid();
        bindAmountWatcher();
    }
}
