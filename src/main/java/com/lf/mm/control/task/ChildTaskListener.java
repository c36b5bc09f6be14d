package com.lf.mm.control.task;

import com.lf.mm.control.task.info.TaskItem;

/**
 * The hidden copy (status "5") of an installed task reports for its original: when the copy is
 * done the original is finished too.
 */
final class ChildTaskListener implements TaskListener {
  private final TaskDownload owner;
  private final TaskItem parent;
  private final TaskItem child;
  private final TaskListener listener;

  ChildTaskListener(TaskDownload owner, TaskItem parent, TaskItem child, TaskListener listener) {
    this.owner = owner;
    this.parent = parent;
    this.child = child;
    this.listener = listener;
  }

  @Override
  public void onTaskFinished(TaskItem task) {
    if (task != this.child)
      return;
    this.parent.setFinished(true);
    if (this.listener != null)
      this.listener.onTaskFinished(this.parent);
  }

  @Override
  public void onTaskFailed(TaskItem task, String reason) {
    if (task != this.child)
      return;
    if (this.listener != null)
      this.listener.onTaskFailed(this.parent, reason);
  }
}
