/*
 * Result callback for NewTaskListActivity that dismisses the loading dialog and refreshes the list
 * either way: on failure with the list given at construction, ignoring code and message, on
 * success with the result cast to a List.
 */
package com.lf.mm.activity.content;

import com.lf.mm.control.callback.ResultCallback;

import java.util.List;

final class TaskResultCallback implements ResultCallback {
    private NewTaskListActivity activity;

    private final List tasks;

    TaskResultCallback(NewTaskListActivity activity, final List tasks) {
        this.activity = activity;
        this.tasks = tasks;
    }

    @Override
    public final void onLoadFailed(final int code, final String message) {
        activity.refreshTaskList(tasks);
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void onLoadSuccess(Object r) {
        List newTasks = (List) r;
        activity.loadingDialog.dismiss();
        activity.refreshTaskList(newTasks);
    }
}
