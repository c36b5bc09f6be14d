/*
 * Receives task-list load results for NewTaskListActivity and acts only while the activity's
 * active flag is true: every outcome dismisses the loading dialog, onLoaded first refreshes the
 * list with the delivered tasks, and onFailed also shows the load failure.
 */
package com.lf.mm.activity.content;

import com.lf.mm.control.TaskDataListener;

import java.util.List;

final class TaskListLoadListener implements TaskDataListener {
    private NewTaskListActivity activity;

    TaskListLoadListener(final NewTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted() {
        if (activity.active) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onLoaded(final List tasks) {
        if (activity.active) {
            activity.refreshTaskList(tasks);
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onFailed() {
        if (activity.active) {
            activity.loadingDialog.dismiss();
            activity.showloadFail();
        }
    }
}
