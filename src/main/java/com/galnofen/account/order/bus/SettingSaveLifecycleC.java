package com.galnofen.account.order.bus;

import app.request.ApiTask;

public class SettingSaveLifecycleC implements ApiTask.LifecycleListener
{
    public final SettingSaveListenerC listener;


    public SettingSaveLifecycleC(SettingSaveListenerC listener)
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
