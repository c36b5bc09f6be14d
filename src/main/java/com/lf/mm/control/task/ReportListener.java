/*
 * Wraps a listener so that it hears at most one result, finished or failed, and only for tasks
 * whose type status is "90". Results for other statuses are dropped without using up that single
 * delivery. done is never reset, so each praise submission needs its own instance.
 */
package com.lf.mm.control.task;

import com.lf.mm.control.task.info.TaskItem;

/**
 * Hands the result of a praise submission (status "90") once to the task listener.
 */
final class ReportListener implements TaskListener {
  private final TaskDownload owner;
  private final TaskListener listener;
  private boolean done;

  ReportListener(TaskDownload owner, TaskListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onTaskFinished(TaskItem task) {
    if ((this.done) || (!"90".equals(task.getTypeStatus())))
      return;
    this.done = true;
    if (this.listener != null)
      this.listener.onTaskFinished(task);
  }

  @Override
  public void onTaskFailed(TaskItem task, String reason) {
    if ((this.done) || (!"90".equals(task.getTypeStatus())))
      return;
    this.done = true;
    if (this.listener != null)
      this.listener.onTaskFailed(task, reason);
  }
}
