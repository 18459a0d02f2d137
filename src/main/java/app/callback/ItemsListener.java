/*
 * Callback that receives either a loaded list of task records or a failure notice.
 */
package app.callback;

import java.util.List;

import app.model.TaskRecord;

public interface ItemsListener {
    void onItemsLoaded(List<TaskRecord> data);
    void onFailed();
}
