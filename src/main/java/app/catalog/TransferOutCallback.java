/*
 * Turns the raw result of a transfer-out request into a toast and, on success, a balance refresh
 * and a form reset. It uses the page, context and binding reachable through its
 * TransferClickListener.
 */
package app.catalog;

import app.config.BaseResponse;

import app.localize.LocaleStrings;
import app.request.ApiTask;
import app.strings.StringDecryptor;

import app.util.ToastHelper;

/**
 * Handles result of Transfer Out (mode 1): on success shows a message,
 * refreshes the balance and resets the amount; otherwise shows another message.
 */
public class TransferOutCallback implements ApiTask.ResultCallback {

    private final TransferClickListener clickListener;

    public TransferOutCallback(TransferClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(String result, ApiTask apiTask) {
        BaseResponse response = new BaseResponse(result);
        // The success check matches the one in TransferInCallback. Only the toast texts differ
        // between the two callbacks, so a change to the status rule belongs in both.
        if (StringDecryptor.decrypt("eggH").equals(response.getStatus())) {
            ToastHelper.showToastIfAllowed(apiTask,
                clickListener.context, LocaleStrings.transferNowSuccessMessage);
            WalletTransferPage.refreshBalance(clickListener.page, clickListener.context);
            // The seek bar and the amount field are reset only on success, so a failed transfer
            // keeps what the user entered.
            clickListener.binding.seekBar.setProgress(0);
            clickListener.binding.amountInput.setText(StringDecryptor.decrypt("eA=="));
        } else {
            ToastHelper.showToastIfAllowed(apiTask,
                clickListener.context, LocaleStrings.transferDateSuccessMessage);
        }
    }
}
