/*
 * Ties an ApiTask's start and finish callbacks to the progress spinner of the controller held by
 * the given BatchActionListener, showing it on start and hiding it on finish.
 */
package com.galnofen.account.order.bus;

import app.request.ApiTask;

public class BatchLifecycleListener implements ApiTask.LifecycleListener {
        public final BatchActionListener actionListener;
        public BatchLifecycleListener(BatchActionListener actionListener) {
            this.actionListener = actionListener;
        }

        @Override
        public void onStart() {
            actionListener.controller.setProgressVisible(true);
        }
        @Override
        public void onFinish() {
            actionListener.controller.setProgressVisible(false);
        }
}
