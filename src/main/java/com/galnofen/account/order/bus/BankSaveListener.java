/*
 * Handles the save tap on the bank form. It reads the holder, selected type, account, code and
 * contact inputs into a JSON body, adds a fixed number, and sends the body with
 * JsonBodyRequestTask on the shared cached executor. BankSaveResult handles the reply and
 * BankSaveLifecycle the loading state, both through this listener's public fields.
 */
package com.galnofen.account.order.bus;

import android.content.Context;
import android.view.View;

import app.view.SettingView;

import app.request.JsonBodyRequestTask;

import app.strings.StringDecryptor;

import app.util.ThreadHelper;

import org.json.JSONObject;

public class BankSaveListener implements View.OnClickListener
{
    public final SettingMng settingMng;
    public final SettingView view;
    public final Context context;


    public BankSaveListener(SettingMng settingMng, SettingView view, Context context)
    {
        this.settingMng = settingMng;
        this.view = view;
        this.context = context;
    }


    @Override
    public void onClick(View v)
    {
        try
        {
            JSONObject postJsonObject = new JSONObject();
            postJsonObject.put(StringDecryptor.decrypt(""), view.binding.bankForm.holderInput.getText().toString());
            // getSelectedItem returns null when the spinner has no selection. toString then
            // throws, the catch below takes it, and nothing is sent.
            String selectedTypeName = view.binding.bankForm.typeSpinner.getSelectedItem().toString();
            postJsonObject.put(StringDecryptor.decrypt(""), selectedTypeName);
            postJsonObject.put(StringDecryptor.decrypt(""), selectedTypeName);

            postJsonObject.put(StringDecryptor.decrypt(""), view.binding.bankForm.accountInput.getText().toString());

            postJsonObject.put(StringDecryptor.decrypt(""), view.binding.bankForm.codeInput.getText().toString());
            postJsonObject.put(StringDecryptor.decrypt(""), view.binding.bankForm.contactInput.getText().toString());

            postJsonObject.put(StringDecryptor.decrypt(""), 12);

            // The task is built only after every input is read. A failure above never starts a
            // request or shows the loading state.
            JsonBodyRequestTask apiTask = new JsonBodyRequestTask(context, new BankSaveResult(this));
            apiTask.setBodyJson(postJsonObject);
            apiTask.setListener(new BankSaveLifecycle(this));
            apiTask.executeOnExecutor(ThreadHelper.cachedExecutor);
        }
        catch (Throwable t)
        {
        }
    }
}
