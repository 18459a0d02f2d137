/*
 * Shows the presenter's progress indicator when the tab request starts and hides it when it
 * finishes, reaching the presenter through the owning ItemClickCallback.
 */
package com.galnofen.account.order.bus;

import app.request.ApiTask;

/** Loading-state listener. */
public class ConfirmCallback implements ApiTask.LifecycleListener {
    public final ItemClickCallback callback;

    public ConfirmCallback(ItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        HomePresenter.invokeSetProgressVisible(callback.presenter, false);
    }

    @Override
    public void onStart() {
        HomePresenter.invokeSetProgressVisible(callback.presenter, true);
    }
}
