/*
 * Handles the reply to the account-fields save. On the expected status it shows a localized toast
 * and reloads the settings so the page shows the stored values. Otherwise it toasts the server's
 * own message.
 */
package com.galnofen.account.order.bus;

import app.config.BaseResponse;

import app.localize.LocaleStrings;

import app.request.ApiTask;

import app.strings.StringDecryptor;

import app.util.ToastHelper;

public class AccountFieldsSaveResult implements ApiTask.ResultCallback
{
    public final AccountFieldsSaveListener listener;


    public AccountFieldsSaveResult(AccountFieldsSaveListener listener)
    {
        this.listener = listener;
    }


    @Override
    public void onResult(String responseString, ApiTask task)
    {
        BaseResponse response = new BaseResponse(responseString);
        // The constant is compared against the status, so a null status from the response takes
        // the else branch.
        if (StringDecryptor.decrypt("eggH").equals(response.getStatus()))
        {
            ToastHelper.showToastIfAllowed(task, listener.context, LocaleStrings.text69);
            listener.settingMng.reloadSettings(listener.context);
        }
        else
        {
            ToastHelper.showToastIfAllowed(task, listener.context, response.getMsg());
        }
    }
}
