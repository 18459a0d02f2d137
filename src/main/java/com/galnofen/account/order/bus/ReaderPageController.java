/*
 * Drives a paged reader screen through a single shared controller whose public fields hold all of
 * its state. initListeners stores the binding, wires the buttons and tabs, then calls
 * initRelatedList. That method starts a background request, and its callback stores readManager
 * and chapters, picks the first enabled entry as both pageIndex and startIndex, and calls
 * initReader and updateNavigation. After that, flipPage moves pageIndex, updateNavigation
 * refreshes the header, and bindChapter rebuilds the horizontal entry list, whose clicks reach
 * downloadChapter. Separately, the vertical page list is stepped through pageCount and
 * bindPageItem, and every other method relies on binding and the loaded data already being in
 * place.
 */
package com.galnofen.account.order.bus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galnofen.aty.opuvuyy.R;

import java.lang.ref.SoftReference;
import java.util.List;

import app.adapter.VipListAdapter;
import app.adapter.VipRuleAdapter;

import app.model.ItemGroup;
import app.model.MenuData;
import app.model.PageInfo;

import databinding.ReaderBinding;

import app.config.DetailResponse;
import app.config.VersionBean;

import app.util.AnimationHelper;
import app.util.ClickGuard;
import app.util.Logger;
import app.util.ToastHelper;
import app.util.ThreadHelper;

import app.request.ApiTask;
import app.request.CountedRequestTask;
import app.request.PagedRequestTask;

import app.catalog.HtmlPackageManager;
import app.catalog.SoundPlayer;

import app.localize.LocaleStrings;

import app.strings.StringDecryptor;

import app.core.AppContext;

/**
 * The instance is static and shared, so field values carry over from one screen to the next unless
 * initListeners or the request callback overwrites them.
 */
public class ReaderPageController {

    /**
     * Tag passed to every log call made by this class.
     */
    public static final String TAG = "";

    /**
     * Set from the detail of a successful response in initRelatedList; its source supplies the
     * page number that bounds pageIndex, plus the title and image URL used by the detail button.
     */
    public ItemGroup readManager;
    /**
     * Entries from the same response, indexed by pageIndex, startIndex and the page-list index.
     */
    public List<MenuData> chapters;
    /**
     * Entry whose URL, subtitle and label fill the header; flipPage reassigns it to
     * chapters.get(pageIndex).
     */
    public MenuData currentChapter;
    /**
     * Index of the entry shown in the header; flipPage keeps it in 0..count-1, where count is the
     * source page number.
     */
    public int pageIndex = 0;
    /**
     * Index of the first enabled entry; entry-list clicks act only while pageIndex equals it.
     */
    public int startIndex = 0;
    public ReaderBinding binding;
    /**
     * Replaced on every bindChapter call, so a downloadChapter result updates whichever adapter is
     * current when the result arrives.
     */
    public VipListAdapter chapterListAdapter;
    /**
     * Rebuilt by each bindPageItem call.
     */
    public VipRuleAdapter pageContentAdapter;
    /**
     * Built once per initReader call from the start entry's names.
     */
    public VipRuleAdapter relatedAdapter;
    /**
     * Holds the index last passed to bindPageItem; the prev and next page buttons each step it by
     * one.
     */
    public int pageCount;

    /**
     * Chooses the tab to show; true shows privilegeLayout. initListeners reapplies the remembered
     * value.
     */
    public boolean privilegeSelected = true;

    /**
     * Returns the holder's static instance, which is created when InstanceHolder is first
     * initialised.
     */
    public static ReaderPageController getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Sends a paged request built from readManager's count and the item's rank2, with the loading
     * view shown while it runs. If the response URL equals the decrypted constant, it shows text83
     * and marks row position as updated with the response timestamp; any other URL shows text84.
     * Inside the callback, the local item shadows the item parameter.
     */
    public final void downloadChapter(Context context, int position, MenuData.MenuEntry item) {
        PagedRequestTask myRequestTask = new PagedRequestTask(context,
                new ApiTask.ResultCallback() {
                    @Override
                    public void onResult(String json, ApiTask task) {
                        VersionBean item = new VersionBean(json);

                        if (StringDecryptor.decrypt("").equals(item.getUrl()) ) {
                            ToastHelper.showToastIfAllowed(task,context, LocaleStrings.text83);
                            chapterListAdapter.updateItemStatus(position, true, item.getTimestamp());
                        } else {
                            ToastHelper.showToastIfAllowed(task,context, LocaleStrings.text84);
                        }
                    }
                });
        // Reads readManager when called, so the detail response must already have been stored.
        myRequestTask.setPaging(readManager.getCount(),item.getRank2());
        myRequestTask.setListener(new ApiTask.LifecycleListener() {
            @Override
            public void onStart() {
                setLoadingVisible(true);
            }

            @Override
            public void onFinish() {
                setLoadingVisible(false);
            }
        });

        // Runs on the cached executor rather than on the calling thread.
        myRequestTask.executeOnExecutor(ThreadHelper.cachedExecutor);

    }

    /**
     * Moves pageIndex by one and clamps it to 0..count-1. For example, with count 5 and pageIndex
     * 4, moving down gives 5, which is clamped back to 4; with pageIndex 0, moving up gives -1,
     * which becomes 0. pageIndex changes before chapters.get, so if the get throws, the error is
     * logged and the index stays moved. With count 0 the clamps leave -1, and the get then throws.
     */
    public final void flipPage(boolean down) {
        try {
            int count = readManager.getSource().getPageNumber();
            if (pageIndex == count && down) {
                return;
            }
            if (down) {
                pageIndex++;
            } else {
                pageIndex--;
            }
            if (pageIndex < 0) {
                pageIndex = 0;
            }
            if (pageIndex >= count) {
                pageIndex = count - 1;
            }
            currentChapter = chapters.get(pageIndex);
            updateNavigation();
        } catch (Throwable ex) {
            Logger.logErrorWithTag(TAG,StringDecryptor.decrypt("") +ex.toString());
        }
    }
    /**
     * Chooses the header state from pageIndex and startIndex. If both are 0, the label and
     * recharge button show along with the URL. At or before startIndex they are hidden and the
     * subtitle is shown. After startIndex they show again with the URL. For example, with
     * startIndex 2, indexes 0 to 2 hide them and index 3 shows them. Any exception is printed, and
     * the remaining steps are skipped.
     */
    public final void updateNavigation() {
        try {
            final int count = readManager.getSource().getPageNumber();
            if (pageIndex == 0&&startIndex==0) {
                binding.labelText.setVisibility(View.VISIBLE);
                binding.rechargeButton.setVisibility(View.VISIBLE);

                if (currentChapter != null&&!TextUtils.isEmpty(currentChapter.getUrl())) {
                    binding.tipText.setText(currentChapter.getUrl());
                }
            } else if(pageIndex<=startIndex){
                binding.labelText.setVisibility(View.GONE);
                binding.rechargeButton.setVisibility(View.GONE);
                binding.tipText.setText(currentChapter.getSubtitle());
            }else{
                binding.labelText.setVisibility(View.VISIBLE);
                binding.rechargeButton.setVisibility(View.VISIBLE);

                if (currentChapter != null&&!TextUtils.isEmpty(currentChapter.getUrl())) {
                    binding.tipText.setText(currentChapter.getUrl());
                }
            }
            if (currentChapter != null) {
                binding.labelText.setText(currentChapter.getLabel());
            }

            String resName = StringDecryptor.decrypt("") + pageIndex;
            // 查找的资源 id 没有使用
            AppContext.getInstance().getContext().getResources().getIdentifier(resName, StringDecryptor.decrypt(""),
                    AppContext.getInstance().getContext().getPackageName());

            // The two level texts show the viewed index and the one after it, each after a
            // decrypted prefix.
            binding.currentLevelText.setText(StringDecryptor.decrypt("") + (pageIndex) );
            binding.nextLevelText.setText(StringDecryptor.decrypt("") + (pageIndex + 1) );
            // Each branch touches only some buttons, so the others keep their earlier visibility;
            // with a single page, index 0 takes the first branch and the next button is never
            // hidden.
            if (pageIndex == 0) {
                binding.prevLevelButton.setVisibility(View.INVISIBLE);
            } else if (pageIndex == count - 1) {
                binding.nextLevelButton.setVisibility(View.INVISIBLE);
                binding.nextLevelText.setText(StringDecryptor.decrypt(""));
            } else {
                binding.prevLevelButton.setVisibility(View.VISIBLE);
                binding.nextLevelButton.setVisibility(View.VISIBLE);
            }
            // Rebuilds the entry list for the viewed entry; exceptions thrown by bindChapter are
            // caught by the surrounding try.
            bindChapter(chapters.get(pageIndex));
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Progress is 100 when order exceeds count, otherwise order*100/count in integer math; for
     * example, order 3 and count 8 give 300/8 = 37. A count of 0 with order 0 divides by zero, and
     * nothing in this method catches that.
     */
    public final void bindChapter(final MenuData chapter) {
        final Context context = AppContext.getInstance().getContext();
        List<MenuData.MenuEntry> menu = chapter.getEntries();
        final int count = readManager.getSource().getPageNumber();
        int position = chapter.getPosition();
        int order = chapter.getOrder();
        int nums = chapter.getCount();

        int progress = chapter.getOrder() > chapter.getCount() ? 100 : (chapter.getOrder() * 100 / chapter.getCount());
        Logger.logInfoWithCaller(TAG,StringDecryptor.decrypt("") +progress);
        binding.levelProgressBar.setProgress(progress);
        // The progress text clamps the shown value to count; for example, order 12 and count 10
        // show 10, then the separator, then 10.
        if (chapter.getOrder() > chapter.getCount()) {
            binding.levelProgressText.setText(chapter.getCount() + StringDecryptor.decrypt(""
            ) + chapter.getCount());
        }else{
            binding.levelProgressText.setText(chapter.getOrder() + StringDecryptor.decrypt(""
            ) + chapter.getCount());
        }
        if (pageIndex == count - 1) {
            binding.levelProgressText.setVisibility(View.GONE);
        } else {
            binding.levelProgressText.setVisibility(View.VISIBLE);
        }

        // A fresh adapter receives the viewed index, the start index and the entries, so rows are
        // rebuilt for every navigation.
        chapterListAdapter = new VipListAdapter();
        chapterListAdapter.setUserVipLevel(pageIndex);
        chapterListAdapter.setCurrentTab(startIndex);
        chapterListAdapter.setItems(menu);
        binding.rewardList.setAdapter(chapterListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rewardList.setLayoutManager(linearLayoutManager);
        chapterListAdapter.setOnItemClickListener(new VipListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View view) {
                // Clicks on rows with weight 0 or less are ignored, rows that are already visible
                // show text82 and stop, and any other row goes to downloadChapter.
                if (startIndex != pageIndex) return;// 如果不是当前就不进入
                if (ClickGuard.isFastDoubleClick(view)){
                    return;// 正在快速重复点击
                }
                MenuData.MenuEntry item = chapterListAdapter.getItem(position);
                if (item != null && item.getWeight() <= 0) {
                    return;
                }
                if (item != null && item.isVisible()) {
                    ToastHelper.showShortToast(context,LocaleStrings.text82);

                    return;
                }
                downloadChapter(context,position, item);
            }
        });
    }

    /**
     * count here is the last valid index. For example, with page number 5, count is 4: index 2
     * shows both buttons and lists chapters[3]; index 3 hides next and lists chapters[4]; index 4
     * lists chapters[4]; index -1 hides prev and lists chapters[0]. The previous button is hidden
     * only at -1. The index comes back unchanged so the caller can store it in pageCount.
     */
    public final int bindPageItem(Context context, MenuData chapter, int index) {
        final int count = readManager.getSource().getPageNumber() - 1;
        if (index != -1 && index >= count - 1) {
            binding.nextPageButton.setVisibility(View.GONE);
        } else if (index!=-1){
            binding.nextPageButton.setVisibility(View.VISIBLE);
            binding.prevPageButton.setVisibility(View.VISIBLE);
        }else{
            binding.prevPageButton.setVisibility(View.GONE);// 上一页不显示
        }

        pageContentAdapter = new VipRuleAdapter();
        pageContentAdapter.setDisplayMode(2);
        try {
            // Every index except the last shows the entry after it, while the hidden items always
            // come from the chapter argument.
            if (index == count) {
                pageContentAdapter.setItems(chapters.get(index).getNames());
                pageContentAdapter.setHiddenItems(chapter.getNames());
                binding.nextPageTitleText.setText(chapters.get(index).getTag());
            } else {
                pageContentAdapter.setItems(chapters.get(index+1).getNames());
                pageContentAdapter.setHiddenItems(chapter.getNames());
                binding.nextPageTitleText.setText(chapters.get(index+1).getTag());
            }

            binding.pageList.setAdapter(pageContentAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.pageList.setLayoutManager(linearLayoutManager);
        }catch (Throwable ex){
            Logger.logErrorWithTag(TAG,StringDecryptor.decrypt("") +ex.toString());
        }
        return index;
    }

    /**
     * Used as the start and finish hook of both requests; the spin animation runs only while the
     * view is visible, and failures are logged.
     */
    public final void setLoadingVisible(boolean visible) {
        try {
            if (visible) {
                binding.loadingView.setVisibility(View.VISIBLE);
                AnimationHelper.startSpinLoop(binding.loadingView);
            } else {
                binding.loadingView.setVisibility(View.GONE);
                AnimationHelper.stopAnimation(binding.loadingView);
            }
        } catch (Throwable ex) {
            Logger.logErrorWithTag(TAG,StringDecryptor.decrypt("") +ex.toString());
        }
    }

    /**
     * Needs readManager and chapters to be loaded already and startIndex to be valid. On the path
     * from initListeners, this.binding and the binding parameter are the same object.
     */
    public final void initReader(final Activity activity, final ReaderBinding binding) {
        final Context applicationContext = activity.getApplicationContext();
        PageInfo subject = readManager.getSource();
        if(subject!=null){
            this.binding.descriptionText.setText(subject.getDescription());
        }
        final MenuData chapter = chapters.get(startIndex);
        int position = chapter.getPosition();

        // Same progress formula as bindChapter, but a zero count throws here straight into the
        // request callback with no catch.
        int progress = chapter.getOrder() > chapter.getCount() ? 100 : (chapter.getOrder() * 100 / chapter.getCount());

        this.binding.privilegeProgressBar.setProgress(progress);
        // Unlike bindChapter, the text is not clamped, so it can show an order larger than the
        // count.
        this.binding.privilegeProgressText.setText(chapter.getOrder() + StringDecryptor.decrypt("") +chapter.getCount());
        this.binding.privilegeLevelText.setText(StringDecryptor.decrypt("") + startIndex);
        this.binding.privilegeRechargeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance().playClick();
                ActivityUtils.openTopActivity(activity, ActivityUtils.TopActivityType.INCHARGE.value, "");
            }
        });

        this.binding.titleText.setText(chapter.getTag());
        relatedAdapter = new VipRuleAdapter();
        binding.privilegeList.setNestedParent(binding.privilegeLayout);
        relatedAdapter.setDisplayMode(1);
        // Both the items and the hidden items come from the start entry's names, and this list
        // uses display mode 1, unlike the page list's mode 2.
        relatedAdapter.setItems(chapter.getNames());
        relatedAdapter.setHiddenItems(chapter.getNames());
        this.binding.privilegeList.setAdapter(relatedAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(applicationContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.binding.privilegeList.setLayoutManager(linearLayoutManager);
        binding.pageList.setNestedParent(binding.privilegeLayout);
        pageCount = startIndex + 1;
        // After this call pageCount equals startIndex, so the page list opens on the entry after
        // the start entry.
        pageCount = bindPageItem(applicationContext, chapter, startIndex);
        this.binding.prevPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured chapter is always the start entry, so stepping changes only which
                // entry's names are listed.
                pageCount =  bindPageItem(applicationContext, chapter, pageCount-1);
            }
        });
        this.binding.nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageCount = bindPageItem(applicationContext, chapter, pageCount+1);
            }
        });

    }

    /**
     * Starts the data load and sets every item-animation duration to zero. The cast assumes
     * RecyclerView's default SimpleItemAnimator is still in place.
     */
    public final void initRelatedList(final Activity activity, final ReaderBinding binding) {
        final Context applicationContext = activity.getApplicationContext();
        chapterListAdapter = new VipListAdapter();
        binding.rewardList.setNestedParent(binding.rewardLayout);

        ((androidx.recyclerview.widget.SimpleItemAnimator) binding.rewardList.getItemAnimator())
                .setSupportsChangeAnimations(false);
        ((androidx.recyclerview.widget.SimpleItemAnimator) binding.rewardList.getItemAnimator()).setChangeDuration(0);
        binding.rewardList.getItemAnimator().setAddDuration(0);
        binding.rewardList.getItemAnimator().setChangeDuration(0);
        binding.rewardList.getItemAnimator().setMoveDuration(0);
        binding.rewardList.getItemAnimator().setRemoveDuration(0);
        CountedRequestTask myRequestTask = new CountedRequestTask(applicationContext,
                new ApiTask.ResultCallback() {
                    @Override
                    public void onResult(String json, ApiTask task) {
                        DetailResponse res = new DetailResponse(json);
                        // Only a status equal to the decrypted constant updates any state; other
                        // responses leave the fields unchanged.
                        if (StringDecryptor.decrypt("").equals(res.getStatus())) {
                            readManager = res.getDetail();
                            if (res.getEntries() != null && res.getEntries().size() > 0) {
                                chapters = res.getEntries();
                                int size = res.getEntries().size();
                                // Picks the first enabled entry and then stops. If no entry is
                                // enabled, initReader is not called and the indexes keep their
                                // earlier values.
                                for (int i = 0; i < size; i++) {
                                    MenuData item = res.getEntries().get(i);
                                    if (item.isEnabled()) {
                                        currentChapter = item;
                                        pageIndex = i;
                                        startIndex = i;
                                        initReader(activity, binding);
                                        break;
                                    }
                                }
                            }
                            // Runs for any matching status, even when the entry list is empty, in
                            // which case it works on whatever chapters already holds.
                            updateNavigation();
                        }
                    }
                });
        myRequestTask.setPageCount(19);
        myRequestTask.setListener(new ApiTask.LifecycleListener() {
            @Override
            public void onStart() {
                setLoadingVisible(true);
            }

            @Override
            public void onFinish() {
                setLoadingVisible(false);
            }
        });

        myRequestTask.executeOnExecutor(ThreadHelper.cachedExecutor);
        chapterListAdapter.setOnItemClickListener(new VipListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View view) {
                if (startIndex != pageIndex) return;// 如果不是当前就不进入
                if (ClickGuard.isFastDoubleClick(view)){
                    return;// 正在快速重复点击
                }
                MenuData.MenuEntry item = chapterListAdapter.getItem(position);
                if (item != null && item.getWeight() <= 0) {
                    return;
                }
                if (item != null && item.isVisible()) {
                    ToastHelper.showShortToast(applicationContext,LocaleStrings.text82);

                    return;
                }
                downloadChapter(applicationContext,position, item);
            }
        });
    }

    /**
     * Entry point for the screen, and it must run before anything that reads this.binding. It
     * resets pageIndex, wires the clicks, shows the remembered tab, and then starts the data load.
     */
    public void initListeners(final Activity activity, final ReaderBinding binding) {
        pageIndex = 0;
        this.binding = binding;
        final Context applicationContext = activity.getApplicationContext();
        binding.backButton.setOnClickListener(new View.OnClickListener() {// 退出

            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance().playClick();
                // The listener still captures the activity strongly, so get() returns it.
                SoftReference<Activity> ref = new SoftReference<Activity>(
                        activity);
                ref.get().finish();
            }

        });
        // 切换上一章的事件
        binding.prevLevelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance().playClick();
                flipPage(false);
            }
        });
        // 切换下一章的事件
        binding.nextLevelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance().playClick();
                flipPage(true);
            }
        });
        binding.rechargeButton.setOnClickListener(new View.OnClickListener() {// 充值

            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance().playClick();
                ActivityUtils.openTopActivity(activity, ActivityUtils.TopActivityType.INCHARGE.value, "");
            }
        });
        // Opens the local page package when it is ready and current for this title and URL;
        // otherwise it opens the URL itself. Any failure, for example before readManager is
        // loaded, is swallowed.
        binding.detailButton.setOnClickListener(new View.OnClickListener() {// 详情

            @Override
            public void onClick(View v) {
                try {
                    String title = readManager.getSource().getTitle();
                    String url = readManager.getSource().getImageUrl();

                    if (HtmlPackageManager.getInstance().isReadyAndCurrent(title,
                            url)) {
                        String path = HtmlPackageManager.getInstance().buildPagePath(title, url);
                        ActivityUtils
                                .startWebActivity(
                                        applicationContext,
                                        path,
                                        url);
                    } else {
                        ActivityUtils
                                .startWebActivity(
                                        applicationContext,
                                        url,
                                        url);
                    }

                } catch (Throwable ignored) {

                }
            }
        });
        // The choice is stored before switchTab so that later initListeners calls on this shared
        // instance reopen the same tab.
        binding.privilegeTab.setOnClickListener(new View.OnClickListener() {// 特权

            @Override
            public void onClick(View v) {
                privilegeSelected = true;
                switchTab(applicationContext,true);
            }
        });
        binding.rewardTab.setOnClickListener(new View.OnClickListener() {// 打赏
            @Override
            public void onClick(View v) {
                privilegeSelected = false;
                switchTab(applicationContext,false);
            }
        });

        binding.topRechargeButton.setOnClickListener(new View.OnClickListener() {// 充值

            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance().playClick();
                ActivityUtils.openTopActivity(activity, ActivityUtils.TopActivityType.INCHARGE.value, "");
            }
        });
        // Applies the remembered tab before the data arrives.
        switchTab(applicationContext,privilegeSelected);
        // 初始化数据
        initRelatedList(activity, binding);

    }
    /**
     * Highlights the chosen tab with white text and its background drawable, dims the other tab
     * with black_88, and leaves exactly one of the two layouts visible.
     */
    public final void switchTab(Context context,boolean priv){
        if (priv) {
            binding.tabBackground
                    .setBackgroundResource(R.drawable.vip_tab_privilege);
            binding.privilegeTab.setTextColor(Color.WHITE);
            binding.rewardTab.setTextColor(context
                    .getResources().getColor(R.color.black_88));
            binding.rewardLayout.setVisibility(View.GONE);
            binding.privilegeLayout.setVisibility(View.VISIBLE);

        } else {
            binding.tabBackground.setBackgroundResource(R.drawable.vip_tab_reward_bg);
            binding.rewardTab.setTextColor(Color.WHITE);
            binding.privilegeTab.setTextColor(context
                    .getResources().getColor(R.color.black_88));
            binding.privilegeLayout.setVisibility(View.GONE);
            binding.rewardLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The JVM initialises this holder lazily and only once, so INSTANCE is created on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        public static ReaderPageController INSTANCE = new ReaderPageController();

        public static ReaderPageController getInstance() {
            return INSTANCE;
        }
    }
}
