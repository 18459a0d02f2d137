/*
 * Switches the settings page's loading state on when the bank-account save request starts and off
 * when it finishes, through the listener's SettingMng.
 */
package com.galnofen.account.order.bus;

import app.request.ApiTask;

public class BankSaveLifecycle implements ApiTask.LifecycleListener
{
    public final BankSaveListener listener;


    public BankSaveLifecycle(BankSaveListener listener)
    {
        this.listener = listener;
    }


    @Override
    public  void onStart()
    {
        listener.settingMng.setLoading(true);
    }

    @Override
    public void onFinish()
    {
        listener.settingMng.setLoading(false);
    }
}
