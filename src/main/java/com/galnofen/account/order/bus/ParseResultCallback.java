/*
 * Handles the tab request's response. It parses the result into a ListingListResponse and stamps
 * the presenter's last request time. On the success status it replaces the presenter's group list,
 * renders the sub-section for the key captured when the tab was tapped, and clears the loading
 * flag.
 */
package com.galnofen.account.order.bus;

import java.util.List;

import app.config.ListingListResponse;

import app.model.Listing;

import app.request.ApiTask;

import app.strings.StringDecryptor;

import app.util.Logger;

/** Series/tab response callback. */
public class ParseResultCallback implements ApiTask.ResultCallback {
    public final ItemClickCallback callback;
    public final String sectionName;

    public ParseResultCallback(ItemClickCallback callback, String sectionName) {
        this.callback = callback;
        this.sectionName = sectionName;
    }

    @Override
    public void onResult(String result, ApiTask origin) {
        ListingListResponse response = new ListingListResponse(result);
        HomePresenter.setLastRequestTime(callback.presenter, System.currentTimeMillis());

        // The timestamp is set before this check, so a failed response also restarts the freshness
        // window that ItemClickCallback tests; a failure only logs the server message.
        if (StringDecryptor.decrypt("").equals(response.getStatus())) {

            List<Listing> classificationList = response.getItems();
            HomePresenter.setGroupList(callback.presenter, classificationList);
            HomePresenter.invokeRenderSubSection(callback.presenter, callback.activity, callback.pageHolder, classificationList, sectionName);
            HomePresenter.setLoadingFlag(callback.presenter, false);

        } else {
            Logger.logErrorWithTag(HomePresenter.getLogTag(), StringDecryptor.decrypt("") + response.getMsg());
        }
    }
}
