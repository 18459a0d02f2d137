/*
 * Handles the take request's response text, which is parsed into a status and a message; only a
 * status equal to one decoded constant counts as success.
 */
package com.galnofen.account.order.bus;

import app.config.BaseResponse;

import app.localize.LocaleStrings;

import app.request.ApiTask;

import app.strings.StringDecryptor;

import app.util.ToastHelper;

public class TakeOrderResult implements ApiTask.ResultCallback
{
    public final TakeOrderClickListener listener;


    public TakeOrderResult(TakeOrderClickListener listener)
    {
        this.listener = listener;
    }


    @Override
    public void onResult(String responseString, ApiTask task)
    {
        BaseResponse response = new BaseResponse(responseString);
        if (StringDecryptor.decrypt("eggH").equals(response.getStatus()))
        {
            ToastHelper.showToastIfAllowed(task, listener.context, LocaleStrings.text104);
            // On success the manager reloads its data into the same view.
            listener.takeMng.refreshData(listener.context, listener.view);
        }
        else
        {
            // On failure the server message is appended to the localized failure text.
            ToastHelper.showToastIfAllowed(task, listener.context, LocaleStrings.text105 + response.getMsg());
        }
    }
}
