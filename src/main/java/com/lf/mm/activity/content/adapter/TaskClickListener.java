/*
 * Click handler that records its task as the current task in TaskControlManager, then opens
 * TaskActivity with a "from" extra of "list". The current task is set before the start call.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Intent;
import android.view.View;

import com.lf.mm.activity.content.TaskActivity;
import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.task.info.TaskInfo;

final class TaskClickListener implements View.OnClickListener {
    private TaskListAdapter adapter;
    private final TaskInfo task;

    TaskClickListener(TaskListAdapter adapter, TaskInfo task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
	public final void onClick(View v) {
        TaskControlManager.getInstance().setCurrentTask(this.task);
        Intent taskInt = new Intent(adapter.context, TaskActivity.class);

        // NEW_TASK allows starting from a context that is not an Activity. With CLEAR_TOP and
        // SINGLE_TOP, a TaskActivity already in the task has the activities above it closed and
        // receives this intent instead of a new instance being made.
        taskInt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        taskInt.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        taskInt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        taskInt.putExtra("from", "list");
        adapter.context.startActivity(taskInt);
    }
}
