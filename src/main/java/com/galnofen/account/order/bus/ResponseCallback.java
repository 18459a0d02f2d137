/*
 * Handles the main home-list response for the presenter. On the success status it reports an event
 * and stores the groups. It resets both selection indices to 0 and builds the header actions,
 * group list, tab visibility and section from the first group. Then it notifies the optional
 * HomeCallback. On failure, or when the stored list is empty, it sets tab visibility to a
 * decrypted state and wires the action button to reload through RetryClickListener or
 * DismissClickListener.
 */
package com.galnofen.account.order.bus;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.catalog.EventReporter;

import app.config.ListingListResponse;

import app.model.Listing;

import app.page.PageHolder;

import app.request.ApiTask;

import app.strings.StringDecryptor;

import app.util.Logger;

/** Primary list response callback. */
public class ResponseCallback implements ApiTask.ResultCallback {
    public final HomePresenter presenter;
    public final Context context;
    public final PageHolder pageHolder;
    public final Activity activity;
    public final HomePresenter.HomeCallback homeCallback;

    public ResponseCallback(HomePresenter presenter, Context context, PageHolder pageHolder,
                     Activity activity, HomePresenter.HomeCallback homeCallback) {
        this.presenter = presenter;
        this.context = context;
        this.pageHolder = pageHolder;
        this.activity = activity;
        this.homeCallback = homeCallback;
    }

    @Override
    public void onResult(String result, ApiTask origin) {
        ListingListResponse mainItemResponse = new ListingListResponse(result);
        // The time is stamped before the status check, so failures also restart the freshness
        // window that ItemClickCallback checks.
        HomePresenter.setLastRequestTime(presenter, System.currentTimeMillis());
        if (StringDecryptor.decrypt("").equals(mainItemResponse.getStatus())) {
            EventReporter.logAppsFlyerEvent(context, StringDecryptor.decrypt("").replace(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
            List<Listing> group = mainItemResponse.getItems();
            HomePresenter.setGroupList(presenter, group);

            HomePresenter.setSelectedGroupIndex(presenter, 0);
            HomePresenter.setSelectedChildIndex(presenter, 0);
            // A null or empty list gives a null key; otherwise the key is the source name of group
            // 0, because the index was just set to 0.
            String selectedPositionKey = group != null && group.size() > 0 ? group.get(HomePresenter.getSelectedGroupIndex(presenter)).getSourceName() : null;

            HomePresenter.invokeBindHeaderActions(presenter, context, pageHolder);
            HomePresenter.invokeInitGroupList(presenter, activity, pageHolder, group);
            HomePresenter.invokeSetTabVisibility(presenter, pageHolder, selectedPositionKey);
            HomePresenter.invokeRenderSection(presenter, activity, pageHolder, group, selectedPositionKey);
            presenter.setupHeaderLayout(activity, pageHolder);
            // homeCallback may be null. onComplete runs after rendering but before the empty-list
            // check, so it fires even when no groups came back.
            if (homeCallback != null) {
                homeCallback.onComplete();
            }
            if (HomePresenter.getGroupList(presenter) == null ||
                    HomePresenter.getGroupList(presenter).size() == 0) {
                HomePresenter.invokeSetTabVisibility(presenter, pageHolder, StringDecryptor.decrypt(""));
                // The listener keeps this callback, so a tap reuses the same presenter, activity,
                // holder and homeCallback.
                pageHolder.layout.actionButton.setOnClickListener(new DismissClickListener(this));
            }
        } else {
            Logger.logErrorWithTag(HomePresenter.getLogTag(), StringDecryptor.decrypt("") + mainItemResponse.getMsg());
            EventReporter.logAppsFlyerEvent(context, StringDecryptor.decrypt("").replace(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
            HomePresenter.invokeSetTabVisibility(presenter, pageHolder, StringDecryptor.decrypt(""));
            pageHolder.layout.actionButton.setOnClickListener(new RetryClickListener(this));
        }
    }
}
