/*
 * Turns the raw result of a transfer-in request into user feedback and resets the transfer form.
 * It reaches the page, the context and the view binding through the TransferClickListener passed
 * to its constructor.
 */
package app.catalog;

import app.config.BaseResponse;

import app.localize.LocaleStrings;
import app.request.ApiTask;
import app.strings.StringDecryptor;

import app.util.ToastHelper;

/**
 * Handles result of Transfer In (mode 0): on success shows a message,
 * refreshes the balance and resets the amount; otherwise shows another message.
 */
public class TransferInCallback implements ApiTask.ResultCallback {

    private final TransferClickListener clickListener;

    public TransferInCallback(TransferClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(String result, ApiTask apiTask) {
        BaseResponse response = new BaseResponse(result);
        // Only a status equal to the decrypted constant counts as success. Any other status value
        // takes the else branch and only shows the alternate message.
        if (StringDecryptor.decrypt("eggH").equals(response.getStatus())) {
            ToastHelper.showToastIfAllowed(apiTask,
                clickListener.context, LocaleStrings.transferNowSuccessAltMessage);
            // The balance is refreshed before the form is cleared, so the page shows the new
            // balance even if clearing the form fails.
            WalletTransferPage.refreshBalance(clickListener.page, clickListener.context);
            // The seek bar goes back to zero and the amount field gets a decrypted constant, so
            // the next transfer starts from a fresh form.
            clickListener.binding.seekBar.setProgress(0);
            clickListener.binding.amountInput.setText(StringDecryptor.decrypt("eA=="));
        } else {
            ToastHelper.showToastIfAllowed(apiTask,
                clickListener.context, LocaleStrings.transferDateSuccessAltMessage);
        }
    }
}
