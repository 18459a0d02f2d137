package com.galnofen.account.order.bus;

import app.request.ApiTask;

public class SettingSaveLifecycleA implements ApiTask.LifecycleListener
{
    public final SettingSaveListenerA listener;


    public SettingSaveLifecycleA(SettingSaveListenerA listener)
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
