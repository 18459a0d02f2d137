/*
 * Handles the save tap on the wallet form. It builds a JSON body from the account input, the value
 * of the option selected in SettingMng, the holder input and a fixed 100, then posts it with
 * JsonBodyRequestTask on the cached executor. WalletSaveResult handles the reply and
 * WalletSaveLifecycle handles the loading state; both reach back through this listener's fields.
 */
package com.galnofen.account.order.bus;

import android.content.Context;
import android.view.View;

import app.view.SettingView;

import app.request.JsonBodyRequestTask;

import app.strings.StringDecryptor;

import app.util.ThreadHelper;

import org.json.JSONObject;

public class WalletSaveListener implements View.OnClickListener
{
    public final SettingMng settingMng;
    public final SettingView view;
    public final Context context;


    public WalletSaveListener(SettingMng settingMng, SettingView view, Context context)
    {
        this.settingMng = settingMng;
        this.view = view;
        this.context = context;
    }


    @Override
    public void onClick(View v)
    {
        // If building the body throws, for example because getSelectedOption returns null, the
        // catch ends the click and no request is sent.
        try
        {
            JSONObject postJsonObject = new JSONObject();
            postJsonObject.put(StringDecryptor.decrypt(""), view.binding.walletForm.accountInput.getText().toString());
            postJsonObject.put(StringDecryptor.decrypt(""), SettingMng.getSelectedOption(settingMng).getValue());
            postJsonObject.put(StringDecryptor.decrypt(""), view.binding.walletForm.holderInput.getText().toString());
            // The same number, 100, is sent with every save.
            postJsonObject.put(StringDecryptor.decrypt(""), 100);
            JsonBodyRequestTask apiTask = new JsonBodyRequestTask(context, new WalletSaveResult(this));
            apiTask.setBodyJson(postJsonObject);
            apiTask.setListener(new WalletSaveLifecycle(this));
            apiTask.executeOnExecutor(ThreadHelper.cachedExecutor);
        }
        catch (Throwable t)
        {
        }
    }
}
