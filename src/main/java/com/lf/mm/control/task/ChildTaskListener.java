/*
 * Links a hidden child task to its parent by turning the child's events into parent events on the
 * wrapped listener. Events for any other task are ignored. The parent is marked finished only
 * after the reward request succeeds.
 */
package com.lf.mm.control.task;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.control.task.info.TaskItem;

/**
 * The hidden copy (status "5") of an installed task reports the install for its original: once
 * it is counted, the original is paid and then finished.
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
    // Compares by identity, so the report must carry the very same TaskItem instance that was
    // given as child.
    if (task != this.child)
      return;
    // the install is counted: the installed step itself is paid (type_status 10), and its
    // result goes to the listeners as the original's
    IncomeManager.getInstance(this.owner.context).rewardTask(this.parent, new ResultCallback() {
      @Override
      public void onSuccess(Object result) {
        ChildTaskListener.this.parent.setFinished(true);
        if (ChildTaskListener.this.listener != null)
          ChildTaskListener.this.listener.onTaskFinished(ChildTaskListener.this.parent);
      }

      @Override
      public void onError(int code, String msg) {
        // On a reward error the parent stays unfinished, and the reason passed on is the reward's
        // message.
        if (ChildTaskListener.this.listener != null)
          ChildTaskListener.this.listener.onTaskFailed(ChildTaskListener.this.parent, msg);
      }
    });
  }

  @Override
  public void onTaskFailed(TaskItem task, String reason) {
    if (task != this.child)
      return;
    // A failed child fails the parent with the same reason, and no reward is requested.
    if (this.listener != null)
      this.listener.onTaskFailed(this.parent, reason);
  }
}
