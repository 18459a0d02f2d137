package com.galnofen.account.order.bus;

import app.request.ApiTask;

public class SettingSaveLifecycleB implements ApiTask.LifecycleListener
{
    public final SettingSaveListenerB listener;


    public SettingSaveLifecycleB(SettingSaveListenerB listener)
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
