package app.catalog;

import app.request.ApiTask;

/**
 * Lifecycle listener for the Transfer In (mode 0) API call. Shows the
 * progress view while the request runs.
 */
public class ProgressVisibilityListener implements ApiTask.LifecycleListener {

    private final TransferClickListener clickListener;

    public ProgressVisibilityListener(TransferClickListener clickListener) {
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
