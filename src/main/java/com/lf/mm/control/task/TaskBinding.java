/*
 * A mutable pair of task and listener. Both fields are public and can be reassigned, which is why
 * DownloadWorker re-reads its binding on every poll.
 */
package com.lf.mm.control.task;

import com.lf.mm.control.task.info.TaskItem;

/**
 * A task together with the listener its run reports to.
 */
final class TaskBinding {
  public TaskListener listener;
  public TaskItem task;

  TaskBinding(TaskListener listener, TaskItem task) {
    this.listener = listener;
    this.task = task;
  }
}
