/*
 * Click handler that ResponseCallback sets on the action button when the stored list is empty: it
 * hides the button, then asks the presenter to fetch home data again with the same inputs.
 */
package com.galnofen.account.order.bus;

import android.view.View;

/** Hides the action button and reloads the home data. */
public class DismissClickListener implements View.OnClickListener {
    public final ResponseCallback callback;

    public DismissClickListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.pageHolder.layout.actionButton.setVisibility(View.GONE);
        callback.presenter.fetchHomeData(callback.activity, callback.pageHolder, callback.homeCallback);
    }
}
