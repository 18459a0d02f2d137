/*
 * Handles a bottom-tab tap by playing a click sound, storing the new selected index on the
 * presenter and updating tab visibility. It then either re-renders the sub-section from the
 * presenter's cached group list or starts a PairInfoTask. That task reports progress through
 * ConfirmCallback and sends its result to ParseResultCallback, which writes the new list and the
 * last request time back to the presenter.
 */
package com.galnofen.account.order.bus;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

import app.adapter.MainNavListAdapter;

import app.catalog.SoundPlayer;

import app.core.AppContext;

import app.model.Listing;

import app.page.PageHolder;

import app.request.PairInfoTask;

import app.strings.StringDecryptor;

import app.util.Logger;
import app.util.ThreadHelper;

/** Bottom-tab click callback. */
public class ItemClickCallback implements MainNavListAdapter.OnItemClickListener {
    public final HomePresenter presenter;
    public final List groupList;
    public final PageHolder pageHolder;
    public final Context context;
    public final Activity activity;

    public ItemClickCallback(HomePresenter presenter, List groupList, PageHolder pageHolder,
                      Context context, Activity activity) {
        this.presenter = presenter;
        this.groupList = groupList;
        this.pageHolder = pageHolder;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        SoundPlayer.getInstance().playClick();

        Logger.logInfoWithCaller(HomePresenter.getLogTag(), StringDecryptor.decrypt("") + ScreenUtils.getScreenWidth() +
                StringDecryptor.decrypt("") + ScreenUtils.getScreenHeight());
        HomePresenter.getSelectedGroupIndex(presenter);

        boolean selectBookSourceKey = StringDecryptor.decrypt("").equals(((Listing) groupList.get(position)).getName().toLowerCase());
        boolean selectNicheSourceKey = StringDecryptor.decrypt("").equals(((Listing) groupList.get(position)).getName().toLowerCase());

        // A tap on the tab that is already selected does nothing, unless the tapped item's
        // lowercased name matches the first decrypted key, which always lets it through.
        if (position != HomePresenter.getSelectedGroupIndex(presenter) || selectBookSourceKey == true) {

            HomePresenter.setSelectedGroupIndex(presenter, position);
            String selectedPositionKey = ((Listing) groupList.get(HomePresenter.getSelectedGroupIndex(presenter))).getSourceName();
            HomePresenter.invokeSetTabVisibility(presenter, pageHolder, selectedPositionKey);

            // Reuse the cached list while it is fresh; otherwise request it again.
            if (System.currentTimeMillis() - HomePresenter.getLastRequestTime(presenter) <= HomePresenter.getRequestTimeout(presenter)
                    && (selectBookSourceKey == false || HomePresenter.isLoading(presenter) == false)
                    && (selectNicheSourceKey == false ||
                    AppContext.getInstance().getSession().getRetryCount().get() <= 0 ||
                    System.currentTimeMillis() - HomePresenter.getLastRequestTime(presenter) <= HomePresenter.getRetryInterval(presenter))) {

                // Reached only when all three tests pass: the last request is within the request
                // timeout; the tab is not the book-source tab or nothing is loading; and the tab
                // is not the niche-source tab, or the retry count is zero or less, or the last
                // request is within the retry interval. For example, a request 5,000 ms ago with a
                // 60,000 ms timeout passes the first test.
                Logger.logInfoWithCaller(HomePresenter.getLogTag(), StringDecryptor.decrypt(""));
                HomePresenter.invokeRenderSubSection(presenter, activity, pageHolder, HomePresenter.getGroupList(presenter),
                        selectedPositionKey);

            } else {

                // After this reset, the retry-count clause in the freshness test is satisfied on
                // later taps for as long as the count stays at zero.
                AppContext.getInstance().getSession().getRetryCount().set(0);
                Logger.logInfoWithCaller(HomePresenter.getLogTag(), StringDecryptor.decrypt(""));
                // The section key is captured now, so the result is rendered for the tab that was
                // tapped.
                PairInfoTask eventInfoTask = new PairInfoTask(context, new ParseResultCallback(this, selectedPositionKey));
                eventInfoTask.setListener(new ConfirmCallback(this));
                // The task runs on the shared cached executor, so this method returns at once;
                // progress and rendering happen in the callbacks.
                eventInfoTask.executeOnExecutor(ThreadHelper.cachedExecutor);

            }
        }
    }
}
