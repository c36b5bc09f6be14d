/*
 * TaskListener that ignores every callback; TaskLooper attaches one each time it submits a task,
 * and the constructor keeps nothing from its argument.
 */
package com.lf.mm.control.task.tool;

import com.lf.mm.control.task.TaskListener;
import com.lf.mm.control.task.info.TaskItem;

final class NoOpTaskListener implements TaskListener {
    NoOpTaskListener(TaskLooper taskLooper) {
    }

    @Override
    public void onTaskStarted(TaskItem task) {
    }

    @Override
    public void onTaskProgress(TaskItem task, int percent) {
    }

    @Override
    public void onTaskError(TaskItem task, String reason) {
    }
}
