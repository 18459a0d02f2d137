package app.catalog;

import app.request.ApiTask;

/**
 * Lifecycle listener for Transfer Out (mode 1) API call.
 * Same behavior as ProgressVisibilityListener but for mode 1.
 */
public class ProgressVisibilityListenerAlt implements ApiTask.LifecycleListener {

    private final TransferClickListener clickListener;

    public ProgressVisibilityListenerAlt(TransferClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFinish() {
        WalletTransferPage.setProgressVisible(clickListener.page, false);
    }

    @Override
    public void onStart() {
        WalletTransferPage.setProgressVisible(clickListener.page, true);
    }
}
