package com.galnofen.account.order.bus;

import android.view.View;

/** Retry button click handler: hides the action button and reloads the home data. */
public class RetryClickListener implements View.OnClickListener {
    public final ResponseCallback callback;

    public RetryClickListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.pageHolder.layout.actionButton.setVisibility(View.GONE);
        callback.presenter.fetchHomeData(callback.activity, callback.pageHolder, callback.homeCallback);
    }
}
