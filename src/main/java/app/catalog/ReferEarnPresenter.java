/*
 * Drives a referral screen through one shared instance that outlives the activities it serves.
 * bindView attaches an activity and its binding, wires the copy, share, records and claim buttons,
 * shows the share link and its QR code, builds the tab list and loads the overview figures. Tab
 * clicks go through applyTabState, which shows one of four panels and starts the matching request.
 * Each request runs on the cached executor and fills views or adapters from its callback. The
 * instance keeps the bound activity, binding and last referral list between calls, and release
 * drops them when that activity is destroyed.
 */
package app.catalog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galnofen.aty.opuvuyy.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import app.adapter.IconNavAdapter;
import app.adapter.ReferralListAdapter;
import app.adapter.ReferralRecordAdapter;
import app.adapter.WordAdapter;

import app.model.Metrics;
import app.model.MetricsPair;
import app.model.NavIcons;

import app.view.ReferEarnView;

import app.config.BaseResponse;
import app.config.ItemListConfig;
import app.config.PackageDetailConfig;

import app.localize.LocaleStrings;

import app.request.ApiTask;
import app.request.BaseInfoTask;
import app.request.EventInfoTask;
import app.request.SimpleInfoTask;
import app.request.UnsignedRequestTask;

import app.strings.StringDecryptor;

import app.util.AnimationHelper;
import app.util.ClickGuard;
import app.util.DeviceUtils;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.QrCodeGenerator;
import app.util.ShareHelper;
import app.util.ThreadHelper;
import app.util.ToastHelper;

import app.core.AppContext;

public class ReferEarnPresenter {

    /**
     * Used as a concatenation prefix and as the log tag.
     */
    public static final String EMPTY = "";
    public String imageHost = "";
    /**
     * Read once, when the shared instance is created, so AppContext must already hold a context by
     * then.
     */
    public String packageName = AppContext.getInstance().getContext().getPackageName();
    public ReferEarnView binding;
    /**
     * Last referral list loaded from the server. The search button filters this list, and emptying
     * the search box shows it again.
     */
    public List<Metrics> items;
    /**
     * Share link from config. When it is null, every link built here falls back to a decrypted
     * prefix plus packageName.
     */
    public String shareLink = "";
    /**
     * The QR bitmap is cached across bindings behind a soft reference, so it is rebuilt only when
     * none exists or memory pressure has cleared it.
     */
    public SoftReference<Bitmap> bitmapRef;
    public Activity hostActivity;
    public IconNavAdapter tabAdapter;
    public ReferralListAdapter listAdapter;
    public ReferralRecordAdapter resultAdapter;
    public WordAdapter wordAdapter;
    /**
     * Replaced by each successful overview response that carries a detail.
     */
    public MetricsPair currentResult;
    /**
     * Lets searchWatcher reach the bound activity, since the text callback receives no activity of
     * its own.
     */
    public SoftReference<Activity> activityRef;
    /**
     * Updated only by clicks in the tab list; the records button switches panels without changing
     * it.
     */
    public int selectedTab;

    public static class InstanceHolder {
        public static ReferEarnPresenter instance = new ReferEarnPresenter();

        public static ReferEarnPresenter getInstance() {
            return instance;
        }
    }

    public static ReferEarnPresenter getInstance() {
        return InstanceHolder.getInstance();
    }

    // Lets go of the page's activity and views when that activity is destroyed, however it was left
    public void release(Activity activity) {
        // Comparing the root's context with the activity means a release from an older activity,
        // already replaced by a newer bindView, leaves the newer binding untouched.
        if (binding != null && binding.getRoot().getContext() == activity) {
            binding = null;
            hostActivity = null;
            activityRef = null;
        }
    }

    public void bindView(final Activity activity, final ReferEarnView binding) {
        // Every bind overwrites the shared fields, so the most recently bound activity wins.
        this.binding = binding;
        shareLink = AppContext.getInstance().getConfig().getShareConfig().getLink();
        imageHost = AppContext.getInstance().getConfig().getImageHost();
        hostActivity = activity;
        // A new soft reference is made only when the activity changed or the old reference was
        // cleared.
        if (activityRef == null || activityRef.get() != activity) {
            activityRef = new SoftReference<>(activity);
        }
        final Context applicationContext = activity.getApplicationContext();
        EventReporter.logAppsFlyerEvent(applicationContext, StringDecryptor.decrypt(""));
        AppContext.getInstance().getConfig().getShareConfig();
        binding.backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance().playClick();

                // A fresh soft reference read at once yields the captured activity itself. After
                // finish, the activity references are cleared, but binding stays until release
                // runs.
                Activity host = (new SoftReference<>(activity)).get();
                host.finish();

                hostActivity = null;
                activityRef = null;
            }
        });
        binding.copyLinkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance().playClick();

                // The toast is shown before the text is copied.
                ToastHelper.showShortToast(applicationContext, LocaleStrings.copiedToClipboard);
                // Builds the link by the same rule as the on-screen text. String.replaceFirst
                // treats its first argument as a regular expression, and only its first match in
                // shareLink is rewritten.
                String contents = StringDecryptor.decrypt("") + packageName;
                if (shareLink != null) {
                    contents = EMPTY + shareLink;
                    contents = contents.replaceFirst(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
                Logger.logInfoWithCaller(EMPTY, StringDecryptor.decrypt("") + contents);
                com.blankj.utilcode.util.ClipboardUtils.copyText(contents);

                EventReporter.logAppsFlyerEvent(applicationContext, StringDecryptor.decrypt(""));
            }
        });
        binding.shareLinkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance().playClick();

                String contents = StringDecryptor.decrypt("") + packageName;
                if (shareLink != null) {
                    contents = EMPTY + shareLink;
                    contents = contents.replaceFirst(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
                Logger.logInfoWithCaller(EMPTY, StringDecryptor.decrypt("") + contents);
                // Differs from the copy button only in handing the link to ShareHelper.shareText
                // instead of the clipboard.
                ShareHelper.shareText(contents);
                EventReporter.logAppsFlyerEvent(applicationContext, StringDecryptor.decrypt(""));
            }
        });
        binding.shareMoreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance().playClick();

                String contents = StringDecryptor.decrypt("") + packageName;
                if (shareLink != null) {
                    contents = EMPTY + shareLink;
                    contents = contents.replaceFirst(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
                Logger.logInfoWithCaller(EMPTY, StringDecryptor.decrypt("") + contents);
                // Same link as the other buttons, sent through the alternate share method of
                // ShareHelper.
                ShareHelper.shareTextAlt(contents);
                EventReporter.logAppsFlyerEvent(applicationContext, StringDecryptor.decrypt(""));
            }
        });
        binding.recordsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance().playClick();

                // Moves the tab highlight and switches panels directly, so selectedTab keeps its
                // previous value.
                tabAdapter.selectPosition(3);
                applyTabState(activity, binding, 3);
            }
        });
        binding.claimButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A second tap inside the guard's window is dropped, so a double tap starts only
                // one claim request.
                if (ClickGuard.isFastDoubleClick(v)) {
                    return;
                }
                SoundPlayer.getInstance().playClick();

                SimpleInfoTask task = new SimpleInfoTask(applicationContext, new ApiTask.ResultCallback() {

                    @Override
                    public void onResult(String response, ApiTask task) {
                        BaseResponse claimResponse = new BaseResponse(response);
                        // On the expected status the four counters are set to zero locally instead
                        // of being reloaded from the server.
                        if (StringDecryptor.decrypt("").equals(claimResponse.getStatus())) {
                            ToastHelper.showToastIfAllowed(task, applicationContext, LocaleStrings.claimSuccess);
                            binding.firstStatCard.valueText.setText(String.valueOf(0));
                            binding.secondStatCard.valueText.setText(String.valueOf(0));
                            binding.thirdStatCard.valueText.setText(String.valueOf(0));
                            binding.limitText.setText(String.valueOf(0));
                        } else if (claimResponse.getResponse() != null) {
                            ToastHelper.showToastIfAllowed(task, applicationContext,
                                    LocaleStrings.claimFailed + " " + claimResponse.getResponse().getMessage());
                        }
                    }
                });
                // The spinner appears when the request starts and hides when it finishes.
                // setLoading swallows errors, so a finish arriving after release does not crash.
                task.setListener(new ApiTask.LifecycleListener() {

                    @Override
                    public void onStart() {
                        setLoading(true);
                    }

                    @Override
                    public void onFinish() {
                        setLoading(false);
                    }
                });
                task.executeOnExecutor(ThreadHelper.cachedExecutor);
            }
        });

        // Shown link: a decrypted prefix plus packageName, or shareLink with its first pattern
        // match rewritten when shareLink is set.
        String shareUrl = StringDecryptor.decrypt("") + packageName;
        if (shareLink != null) {
            shareUrl = EMPTY + shareLink;
            shareUrl = shareUrl.replaceFirst(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        binding.linkText.setText(shareUrl);

        if (bitmapRef == null || bitmapRef.get() == null) {
            String packageUrl = StringDecryptor.decrypt("") + packageName;
            if (shareLink != null) {
                packageUrl = EMPTY + shareLink;
                packageUrl = packageUrl.replaceFirst(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
            // Encoded from the same link as the text above, so the QR code and the shown link
            // match.
            bitmapRef = new SoftReference<>(QrCodeGenerator.encodeQrCode(packageUrl));
        }
        // get can return null if the cache was cleared in the meantime, and the image is then
        // blank.
        binding.qrCodeImage.setImageBitmap(bitmapRef.get());

        // The tab list is built before the overview loads, so tab clicks are wired by the time
        // results arrive.
        setupRecycler(activity, binding);
        loadOverview(activity, binding);
    }

    public void setupRecycler(final Activity activity, final ReferEarnView binding) {
        final Context applicationContext = activity.getApplicationContext();

        // A new adapter on every bind replaces the old click listener, which captured the previous
        // activity and binding.
        tabAdapter = new IconNavAdapter();
        tabAdapter.setIconResIds(NavIcons.earnIcons);
        binding.tabList.setAdapter(tabAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(applicationContext);
        binding.tabList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) binding.tabList.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) binding.tabList.getItemAnimator()).setChangeDuration(0);
        binding.tabList.getItemAnimator().setAddDuration(0);
        binding.tabList.getItemAnimator().setChangeDuration(0);
        binding.tabList.getItemAnimator().setMoveDuration(0);
        binding.tabList.getItemAnimator().setRemoveDuration(0);
        tabAdapter.setOnItemClickListener(new IconNavAdapter.IconClickListener() {

            @Override
            public void onItemClick(int i, View v) {
                // Hides any keyboard opened from the search box before another panel appears.
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity.getWindow());

                selectedTab = i;
                applyTabState(activity, binding, i);
                SoundPlayer.getInstance().playClick();
            }
        });
    }

    public void loadOverview(final Activity activity, final ReferEarnView binding) {
        final Context applicationContext = activity.getApplicationContext();
        // The callback writes into the binding captured at call time, not into whatever is bound
        // when the response arrives.
        UnsignedRequestTask requestTask = new UnsignedRequestTask(applicationContext, new ApiTask.ResultCallback() {

            @Override
            public void onResult(String response, ApiTask task) {
                PackageDetailConfig detailConfig = new PackageDetailConfig(response);
                // Nothing changes unless the status matches the decrypted expected value.
                if (StringDecryptor.decrypt("").equals(detailConfig.getStatus())) {
                    MetricsPair metricsPair = detailConfig.getDetail();
                    if (metricsPair != null) {
                        currentResult = metricsPair;
                        // Each half of the pair is optional, and a missing half leaves the views
                        // it would fill showing their previous values.
                        if (metricsPair.getFirst() != null) {
                            Metrics firstOption = metricsPair.getFirst();
                            binding.firstValueText.setText(String.valueOf(firstOption.getFirstValue()));
                            binding.secondValueText.setText(String.valueOf(firstOption.getSecondValue()));
                            binding.thirdValueText.setText(String.valueOf(firstOption.getThirdValue()));
                        }
                        if (metricsPair.getSecond() != null) {
                            Metrics secondOption = metricsPair.getSecond();
                            // Each label is a decrypted prefix joined to a localized label.
                            binding.firstStatCard.labelText.setText(StringDecryptor.decrypt("") + LocaleStrings.firstStatLabel);
                            binding.firstStatCard.valueText.setText(String.valueOf(secondOption.getMinValue()));
                            binding.secondStatCard.labelText.setText(StringDecryptor.decrypt("") + LocaleStrings.secondStatLabel);
                            binding.secondStatCard.valueText.setText(String.valueOf(secondOption.getMaxValue()));
                            binding.thirdStatCard.labelText.setText(StringDecryptor.decrypt("") + LocaleStrings.thirdStatLabel);
                            binding.thirdStatCard.valueText.setText(String.valueOf(secondOption.getBias()));
                            binding.limitText.setText(String.valueOf(secondOption.getLimit()));
                        }
                        // The banner URL is imageHost followed by the pair's name. The transparent
                        // placeholder stays if loading fails, because onFailed does nothing.
                        ImageLoader.loadImageWithPlaceholder(imageHost + metricsPair.getName(),
                                binding.bannerImage, R.drawable.sc_transparent, new ImageLoader.LoadCallback() {

                                    @Override
                                    public void onResourceReady(Drawable resource) {
                                        binding.bannerImage.setImageDrawable(resource);
                                    }

                                    @Override
                                    public void onFailed(Drawable error) {
                                    }
                                });
                    }
                }
            }
        });
        requestTask.executeOnExecutor(ThreadHelper.cachedExecutor);
    }

    public void loadWordList(final Activity activity, final ReferEarnView binding) {
        final Context applicationContext = activity.getApplicationContext();

        // Fills the height left below the header: root minus header minus 70dp of spacing. Example
        // at 3 px per dp: root 2000, header 200 gives 2000 − 200 − 210 = 1590 px. Before layout
        // both heights are 0, so the result is negative.
        int restHeight = binding.getRoot().getHeight() - binding.headerBar.getHeight() - DeviceUtils.dp2px(applicationContext, 30.0F)
                - DeviceUtils.dp2px(applicationContext, 30.0F) - DeviceUtils.dp2px(applicationContext, 10.0F);
        ConstraintLayout.LayoutParams recyclerViewLayout = (ConstraintLayout.LayoutParams) binding.wordList.getLayoutParams();
        recyclerViewLayout.height = restHeight;
        binding.wordList.setLayoutParams(recyclerViewLayout);
        EventInfoTask task = new EventInfoTask(applicationContext, new ApiTask.ResultCallback() {

            @Override
            public void onResult(String response, ApiTask task) {
                ItemListConfig listConfig = new ItemListConfig(response);
                if (StringDecryptor.decrypt("").equals(listConfig.getStatus())) {
                    List<Metrics> itemList = listConfig.getItems();
                    // A new adapter for each response, so the list shows exactly the latest
                    // result.
                    wordAdapter = new WordAdapter();
                    wordAdapter.setItems(itemList);
                    binding.wordList.setAdapter(wordAdapter);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(applicationContext);
                    binding.wordList.setLayoutManager(linearLayoutManager);
                }
            }
        });
        task.executeOnExecutor(ThreadHelper.cachedExecutor);
    }

    public void loadRecordList(final Activity activity, final ReferEarnView binding) {
        final Context applicationContext = activity.getApplicationContext();

        // Same height rule as the word list: root minus header minus 30 + 30 + 10 dp.
        int restHeight = binding.getRoot().getHeight() - binding.headerBar.getHeight() - DeviceUtils.dp2px(applicationContext, 30.0F)
                - DeviceUtils.dp2px(applicationContext, 30.0F) - DeviceUtils.dp2px(applicationContext, 10.0F);
        ConstraintLayout.LayoutParams recyclerViewLayout = (ConstraintLayout.LayoutParams) binding.recordList.getLayoutParams();
        recyclerViewLayout.height = restHeight;
        binding.recordList.setLayoutParams(recyclerViewLayout);
        BaseInfoTask task = new BaseInfoTask(applicationContext, new ApiTask.ResultCallback() {

            @Override
            public void onResult(String response, ApiTask task) {
                ItemListConfig listConfig = new ItemListConfig(response);
                if (StringDecryptor.decrypt("").equals(listConfig.getStatus())) {
                    List<Metrics> itemList = listConfig.getItems();
                    resultAdapter = new ReferralRecordAdapter();
                    resultAdapter.setItems(itemList);
                    binding.recordList.setAdapter(resultAdapter);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(applicationContext);
                    binding.recordList.setLayoutManager(linearLayoutManager);
                }
            }
        });
        task.executeOnExecutor(ThreadHelper.cachedExecutor);
    }

    /**
     * A tab value of 2 shows the given items directly; any other value requests the list from the
     * server and stores it in items for later searches.
     */
    public void showList(final Activity activity, final ReferEarnView binding, final List<Metrics> items, int tab) {
        final Context applicationContext = activity.getApplicationContext();

        // Subtracts 32 + 40 + 30 + 20 = 122dp besides the header. Example at 2 px per dp: root
        // 1600, header 150 gives 1600 − 150 − 244 = 1206 px.
        int restHeight = binding.getRoot().getHeight() - binding.headerBar.getHeight() - DeviceUtils.dp2px(applicationContext, 32.0F)
                - DeviceUtils.dp2px(applicationContext, 40.0F) - DeviceUtils.dp2px(applicationContext, 30.0F)
                - DeviceUtils.dp2px(applicationContext, 20.0F);
        ConstraintLayout.LayoutParams recyclerViewLayout = (ConstraintLayout.LayoutParams) binding.referralList.getLayoutParams();
        recyclerViewLayout.height = restHeight;
        binding.referralList.setLayoutParams(recyclerViewLayout);
        if (tab == 2) {
            listAdapter = new ReferralListAdapter();
            // items can be null here, since searchItems returns null for empty input or no stored
            // list.
            listAdapter.setItems(items);
            binding.referralList.setAdapter(listAdapter);
            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(applicationContext);
            binding.referralList.setLayoutManager(verticalLayoutManager);
        } else {
            BaseInfoTask task = new BaseInfoTask(applicationContext, new ApiTask.ResultCallback() {

                @Override
                public void onResult(String response, ApiTask task) {
                    ItemListConfig listConfig = new ItemListConfig(response);
                    if (StringDecryptor.decrypt("").equals(listConfig.getStatus())) {
                        List<Metrics> itemList = listConfig.getItems();
                        ReferEarnPresenter.this.items = itemList;
                        listAdapter = new ReferralListAdapter();
                        listAdapter.setItems(itemList);
                        binding.referralList.setAdapter(listAdapter);
                        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(applicationContext);
                        binding.referralList.setLayoutManager(verticalLayoutManager);
                    }
                }
            });
            task.executeOnExecutor(ThreadHelper.cachedExecutor);
        }

        // Removing before adding keeps exactly one watcher registered, even though showList runs
        // on every tab switch and search.
        binding.searchInput.removeTextChangedListener(searchWatcher);
        binding.searchInput.addTextChangedListener(searchWatcher);
        binding.searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity.getWindow());

                String searchText = binding.searchInput.getText().toString();
                // Always filters the full stored server list, not the results currently on screen.
                List<Metrics> results = searchItems(searchText, ReferEarnPresenter.this.items);

                // Shows the matches through the tab-2 path, which makes no request and leaves
                // items unchanged.
                showList(activity, binding, results, 2);
            }
        });
    }

    public TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only an emptied box, spaces included, restores the full list; typing text does not
            // filter until the search button is pressed.
            String input = s.toString().trim();
            if (input.length() == 0) {
                if (activityRef == null || activityRef.get() == null) {
                    // Rebuilds the reference from hostActivity when it was cleared, for example
                    // after the back button set it to null.
                    activityRef = new SoftReference<>(hostActivity);
                }
                Activity activity = activityRef.get();
                showList(activity, binding, items, 2);
            }
        }
    };

    // Matches items whose label contains the whole query or any single character of it.
    public final List<Metrics> searchItems(String input, List<Metrics> items) {
        // Example: query "ab" against labels "Cab", "Xb", "Zz" keeps "Cab" (contains "ab") and
        // "Xb" (contains 'b') and drops "Zz"; matching ignores case. Returns null when the list or
        // the input is empty, but an empty list when nothing matches.
        List<Metrics> results = new ArrayList<>();
        if (items != null && items.size() > 0 && !TextUtils.isEmpty(input) && input.length() > 0) {
            // Single characters come from the trimmed input with a decrypted pattern removed,
            // while the whole-query check uses the untrimmed input.
            char[] searchChars = input.trim().replaceAll(StringDecryptor.decrypt(""), "").toCharArray();
            for (Metrics item : items) {
                if (item.getLabel().toLowerCase().contains(input.toLowerCase())) {
                    results.add(item);
                } else {
                    for (char sc : searchChars) {
                        if (item.getLabel().toLowerCase().contains(String.valueOf(sc).toLowerCase())) {
                            results.add(item);
                            break;
                        }
                    }
                }
            }
            return results;
        }
        return null;
    }

    /**
     * Errors are caught because binding may already be null when a late request finishes.
     */
    public final void setLoading(boolean show) {
        try {
            if (show) {
                binding.loadingView.setVisibility(View.VISIBLE);
                AnimationHelper.startSpinLoop(binding.loadingView);
            } else {
                binding.loadingView.setVisibility(View.GONE);
                AnimationHelper.stopAnimation(binding.loadingView);
            }
        } catch (Throwable e) {
            Logger.logErrorWithTag(EMPTY, StringDecryptor.decrypt("") + e.toString());
        }
    }

    public final void applyTabState(final Activity activity, final ReferEarnView binding, int position) {
        // Separate checks rather than else-if. A position outside 0–3 hides nothing and loads
        // nothing, but still refreshes the unit labels below.
        if (position == 0) {
            binding.overviewPanel.setVisibility(View.VISIBLE);
            binding.wordPanel.setVisibility(View.GONE);
            binding.referralPanel.setVisibility(View.GONE);
            binding.recordPanel.setVisibility(View.GONE);
            loadOverview(activity, binding);
        }
        if (position == 1) {
            binding.overviewPanel.setVisibility(View.GONE);
            binding.wordPanel.setVisibility(View.VISIBLE);
            binding.referralPanel.setVisibility(View.GONE);
            binding.recordPanel.setVisibility(View.GONE);
            loadWordList(activity, binding);
        }
        if (position == 2) {
            binding.overviewPanel.setVisibility(View.GONE);
            binding.wordPanel.setVisibility(View.GONE);
            binding.referralPanel.setVisibility(View.VISIBLE);
            binding.recordPanel.setVisibility(View.GONE);
            // Tab value 1 makes showList fetch a fresh list from the server instead of using
            // items.
            showList(activity, binding, null, 1);
        }
        if (position == 3) {
            binding.overviewPanel.setVisibility(View.GONE);
            binding.wordPanel.setVisibility(View.GONE);
            binding.referralPanel.setVisibility(View.GONE);
            binding.recordPanel.setVisibility(View.VISIBLE);
            loadRecordList(activity, binding);
        }
        // After any switch the currency symbol is copied into the three unit labels. A missing
        // part of the config throws here and is caught, so the panel switch still stands.
        try {
            String token = AppContext.getInstance().getConfig().getUserConfig().getCurrency().getSymbol();
            binding.firstUnitText.setText(token);
            binding.secondUnitText.setText(token);
            binding.thirdUnitText.setText(token);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
