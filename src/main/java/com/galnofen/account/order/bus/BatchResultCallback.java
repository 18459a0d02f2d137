/*
 * Handles the server reply to the batch request sent by BatchActionListener, using the controller,
 * activity, view and context that the listener holds.
 */
package com.galnofen.account.order.bus;

import static app.strings.StringDecryptor.decrypt;

import app.config.BaseResponse;
import app.config.FlagConfig;
import app.localize.LocaleStrings;
import app.request.ApiTask;
import app.util.ToastHelper;

public class BatchResultCallback implements ApiTask.ResultCallback{
        public final BatchActionListener actionListener;
        public BatchResultCallback(BatchActionListener actionListener) {
            this.actionListener = actionListener;
        }
        @Override
        public void onResult(String json, ApiTask task) {
            // The JSON is wrapped in FlagConfig and read only for its status.
            BaseResponse resp = new FlagConfig(json);

            // On a matching status the controller reloads every group from the server, which
            // rebuilds both lists and resets paging state, and a confirming toast follows; any
            // other status shows the other toast.
            if (decrypt("eggH").equals(resp.getStatus())) {
                actionListener.controller.loadMessages(actionListener.activity,actionListener.messageView);
                ToastHelper.showToastIfAllowed(task, actionListener.context, LocaleStrings.text61);

            } else {
                ToastHelper.showToastIfAllowed(task, actionListener.context, LocaleStrings.text62);

            }
        }


}
