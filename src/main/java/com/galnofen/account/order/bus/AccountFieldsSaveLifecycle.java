/*
 * Switches the settings page's loading state on when the account-fields save request starts and
 * off when it finishes, through the listener's SettingMng.
 */
package com.galnofen.account.order.bus;

import app.request.ApiTask;

public class AccountFieldsSaveLifecycle implements ApiTask.LifecycleListener
{
    public final AccountFieldsSaveListener listener;


    public AccountFieldsSaveLifecycle(AccountFieldsSaveListener listener)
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
