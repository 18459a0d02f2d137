/*
 * Ties the take request's start and finish to the manager's loading flag, true when the request
 * begins and false when it ends.
 */
package com.galnofen.account.order.bus;

import app.request.ApiTask;

public class TakeOrderLifecycle implements ApiTask.LifecycleListener
{
    public final TakeOrderClickListener listener;


    public TakeOrderLifecycle(TakeOrderClickListener listener)
    {
        this.listener = listener;
    }


    @Override
    public  void onStart()
    {
        TakeMng.setLoading(listener.takeMng, true);
    }

    @Override
    public void onFinish()
    {
        TakeMng.setLoading(listener.takeMng, false);
    }
}
