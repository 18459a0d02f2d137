/*
 * Handles a click on the message screen's action button by sending the ids from
 * MessageController.collectSelectedIds in one IntListTask on ThreadHelper.cachedExecutor. The
 * public final fields are shared with BatchResultCallback, which reloads the list and shows a
 * toast, and with BatchLifecycleListener, which toggles the progress spinner while the task runs.
 */
package com.galnofen.account.order.bus;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import binding.MessageView;
import app.localize.LocaleStrings;
import app.request.IntListTask;
import app.util.ThreadHelper;
import app.util.ToastHelper;

public class BatchActionListener implements View.OnClickListener {
        public final Context context;
        public final Activity activity;
        public final MessageView messageView;
        public final MessageController controller;

        public BatchActionListener(MessageController controller,Context context, Activity activity, MessageView messageView) {
            this.controller = controller;
            this.context = context;
            this.activity = activity;
            this.messageView = messageView;
        }

        @Override
        public void onClick(View v) {
            // Each collectSelectedIds call rebuilds the list from the current adapter; when it
            // yields no ids, a toast is shown and no request is sent.
            if((controller.collectSelectedIds())==null||controller.collectSelectedIds().size()==0) {
                ToastHelper.showShortToast(context, LocaleStrings.text60);
                return;
            }
            IntListTask batchTask = new IntListTask(context, new BatchResultCallback(this));
            batchTask.setIntList(controller.collectSelectedIds());
            batchTask.setListener(new BatchLifecycleListener(this));
            batchTask.executeOnExecutor(ThreadHelper.cachedExecutor);
        }
}
