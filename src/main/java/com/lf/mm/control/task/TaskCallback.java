/*
 * ResultCallback tied to one TaskRunner, reaching the listener and context through runner.owner.
 * On success it marks both the task and its related task finished, logs an analytics event
 * carrying the task's platform name, and then reports onTaskFinished. On error it shows the
 * message as a long toast and reports onTaskFailed, but only when a listener is set.
 */
package com.lf.mm.control.task;

import android.widget.Toast;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskItem;
import com.umeng.analytics.MobclickAgent;

final class TaskCallback implements ResultCallback {
  private TaskRunner runner;
  private final TaskItem task;
  private final TaskItem relatedTask;

  TaskCallback(TaskRunner paramTaskRunner, TaskItem paramTaskItem1, TaskItem paramTaskItem2) {
    this.runner = paramTaskRunner;
    this.task = paramTaskItem1;
    this.relatedTask = paramTaskItem2;
  }

  @Override
  public final void onError(int code, String msg) {
    if (this.runner.owner.listener != null) {
      Toast.makeText(this.runner.owner.context, msg, 1).show();
      this.runner.owner.listener.onTaskFailed(this.task, msg);
    }
  }

  @Override
  public final void onSuccess(Object result) {
    // The finished flags are set even when no listener is attached.
    this.relatedTask.setFinished(true);
    this.task.setFinished(true);
    MobclickAgent.onEvent(this.runner.owner.context, this.runner.owner.context.getString(com.fentalix.tool.R.string(this.runner.owner.context, "platform_exp")), this.task.getPlatform().getName());

    if (this.runner.owner.listener != null)
      this.runner.owner.listener.onTaskFinished(this.task);
  }
}
