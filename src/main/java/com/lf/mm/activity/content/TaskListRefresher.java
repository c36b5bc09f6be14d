/*
 * Refresh hook for NewTaskListActivity: removes every view from its message layout, then starts a
 * new task-data load.
 */
package com.lf.mm.activity.content;

import com.lf.mm.view.tools.DataRefreshable;

final class TaskListRefresher implements DataRefreshable {
    private NewTaskListActivity activity;

    TaskListRefresher(final NewTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void refreshDatas() {
        activity.messageLayout.removeAllViews();
        activity.loadTaskData();
    }
}
