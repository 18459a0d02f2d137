/*
 * Shows the settings page's loading state while a wallet save request runs. onStart turns it on
 * and onFinish turns it off, through the SettingMng held by the click listener.
 */
package com.galnofen.account.order.bus;

import app.request.ApiTask;

public class WalletSaveLifecycle implements ApiTask.LifecycleListener
{
    public final WalletSaveListener listener;


    public WalletSaveLifecycle(WalletSaveListener listener)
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
