/*
 * Reads the amount typed on the wallet page, rejects zero or unparsable input with a toast, and
 * otherwise starts an asynchronous JsonInfoTask that carries the amount and the token from
 * FeatureFlags. The page's mode picks the branch: 0 sends option 1 with TransferInCallback and
 * ProgressVisibilityListener, and 1 sends option 2 with TransferOutCallback and
 * TransferOutProgressListener.
 */
package app.catalog;

import android.content.Context;
import android.view.View;

import app.model.Price;

import app.binding.WalletView;

import app.request.JsonInfoTask;

import app.localize.LocaleStrings;
import app.strings.StringDecryptor;

import app.util.ClickGuard;
import app.util.Logger;
import app.util.ThreadHelper;
import app.util.ToastHelper;
import app.pages.FeatureFlags;

/**
 * Handles the submit button: validates the amount and starts a transfer
 * in (mode 0) or out (mode 1).
 */
public class TransferClickListener implements View.OnClickListener {

    /**
     * Public so the callbacks and progress listeners built from this object can reach the page,
     * the view binding and the context.
     */
    public final WalletTransferPage page;
    public final WalletView binding;
    public final Context context;

    public TransferClickListener(WalletTransferPage page, WalletView binding, Context context) {
        this.page = page;
        this.binding = binding;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            // A tap that ClickGuard flags as a fast repeat ends here, before any request is built.
            if (ClickGuard.isFastDoubleClick(v)) {
                return;
            }

            String amountStr = binding.amountInput.getText().toString();
            if (amountStr.contains(StringDecryptor.decrypt("")))
                amountStr = amountStr.replaceAll(StringDecryptor.decrypt(""), "");
            // An empty or non-numeric string makes Double.valueOf throw NumberFormatException,
            // which the catch turns into the same invalid-amount toast as zero.
            Double amount = Double.valueOf(amountStr);

            // Only exact zero, including -0.0, is rejected here; negative values go on to the
            // request.
            if (amount == 0) {
                ToastHelper.showShortToast(context, LocaleStrings.transferInvalidAmountMessage);
                return;
            }

            // The two blocks are independent, so a mode other than 0 or 1 starts no request and
            // shows no message.
            if (page.mode == 0) {
                JsonInfoTask taskTransfer = new JsonInfoTask(context, new TransferInCallback(this));
                Price amountWrapper = new Price();
                amountWrapper.setAmount(Double.valueOf(amountStr));
                amountWrapper.setCurrency(FeatureFlags.getToken(context));
                taskTransfer.setOptions(1, amountWrapper);
                taskTransfer.setListener(new ProgressVisibilityListener(this));
                taskTransfer.executeOnExecutor(ThreadHelper.cachedExecutor);
            }

            if (page.mode == 1) {
                JsonInfoTask taskTransfer = new JsonInfoTask(context, new TransferOutCallback(this));
                Price amountWrapper = new Price();
                amountWrapper.setAmount(Double.valueOf(amountStr));
                amountWrapper.setCurrency(FeatureFlags.getToken(context));
                taskTransfer.setOptions(2, amountWrapper);
                taskTransfer.setListener(new TransferOutProgressListener(this));
                taskTransfer.executeOnExecutor(ThreadHelper.cachedExecutor);

            }

        } catch (Throwable e) {

            Logger.logErrorWithTag(WalletTransferPage.getTag(), StringDecryptor.decrypt("") + e.toString());
            ToastHelper.showShortToast(context, LocaleStrings.transferInvalidAmountMessage);
        }
    }
}
