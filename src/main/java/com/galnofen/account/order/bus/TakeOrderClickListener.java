/*
 * Validates the amount typed into a cash-out view and, if it passes, starts a take request in the
 * background. The click handler checks the manager's status, then that the amount is non-empty and
 * numeric, then the take info's max and min bounds when that info is loaded. Any failed check
 * shows a short toast and stops. The request gets a TakeOrderResult for its response and a
 * TakeOrderLifecycle for the loading state, and both reach the manager, view and context through
 * this listener's fields.
 */
package com.galnofen.account.order.bus;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.view.CashOutView;

import app.localize.LocaleStrings;

import app.request.TakeRequestTask;

import app.util.ThreadHelper;
import app.util.ToastHelper;

public class TakeOrderClickListener implements View.OnClickListener
{
    public final TakeMng takeMng;
    public final CashOutView view;
    public final Context context;


    public TakeOrderClickListener(TakeMng takeMng, CashOutView view, Context context)
    {
        this.takeMng = takeMng;
        this.view = view;
        this.context = context;
    }


    @Override
    public void onClick(View v)
    {
        // Any status other than 0 ignores the click silently, with no toast.
        if (TakeMng.getStatus(takeMng) != 0)
        {
            return;
        }

        if (TextUtils.isEmpty(view.binding.amountInput.getText()))
        {
            ToastHelper.showShortToast(context, LocaleStrings.text101);
            return;
        }

        // This parse only proves the text is a number and its value is discarded; the text is
        // parsed again at each later use.
        try
        {
            Double.valueOf(view.binding.amountInput.getText().toString());
        }
        catch (NumberFormatException e)
        {
            ToastHelper.showShortToast(context, LocaleStrings.text101);
            return;
        }

        // While take info is null both bound checks are skipped, so any numeric amount is sent.
        if (TakeMng.getTakeInfo(takeMng) != null)
        {
            // The bound is compared as a double, so an input of 150 against a max of 100 stops
            // here and the toast shows that max.
            if (Double.valueOf(view.binding.amountInput.getText().toString()) > Double.valueOf(TakeMng.getTakeInfo(takeMng).getMaxAmount()))
            {
                ToastHelper.showShortToast(context, LocaleStrings.text102 + " " + TakeMng.getTakeInfo(takeMng).getMaxAmount());
                return;
            }
        }

        if (TakeMng.getTakeInfo(takeMng) != null)
        {
            if (Double.valueOf(view.binding.amountInput.getText().toString()) < Double.valueOf(TakeMng.getTakeInfo(takeMng).getMinAmount()))
            {
                ToastHelper.showShortToast(context, LocaleStrings.text103 + " " + TakeMng.getTakeInfo(takeMng).getMinAmount());
                return;
            }
        }

        TakeRequestTask apiTask = new TakeRequestTask(context, new TakeOrderResult(this));
        // Without a selected id the default one from the take info is used, once it is loaded
        apiTask.setTakeParams(TakeMng.getSelectedId(takeMng) > 0 || TakeMng.getTakeInfo(takeMng) == null ? TakeMng.getSelectedId(takeMng)
                : TakeMng.getTakeInfo(takeMng).getDefaultId(),
                Double.valueOf(view.binding.amountInput.getText().toString()));
        apiTask.setListener(new TakeOrderLifecycle(this));
        apiTask.executeOnExecutor(ThreadHelper.cachedExecutor);
    }
}
