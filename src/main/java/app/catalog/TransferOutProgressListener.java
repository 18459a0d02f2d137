/*
 * Shows the transfer page's progress indicator when the API call starts and hides it when the call
 * finishes.
 */
package app.catalog;

import app.request.ApiTask;

/**
 * Lifecycle listener for Transfer Out (mode 1) API call.
 * Same behavior as ProgressVisibilityListener but for mode 1.
 */
public class TransferOutProgressListener implements ApiTask.LifecycleListener {

    private final TransferClickListener clickListener;

    public TransferOutProgressListener(TransferClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Both callbacks go through the static WalletTransferPage.setProgressVisible. The listener
     * keeps no state besides the click listener that supplies the page.
     */
    @Override
    public void onFinish() {
        WalletTransferPage.setProgressVisible(clickListener.page, false);
    }

    @Override
    public void onStart() {
        WalletTransferPage.setProgressVisible(clickListener.page, true);
    }
}
