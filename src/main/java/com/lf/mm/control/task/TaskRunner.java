/*
 * A Runnable that hands itself back to its TaskDispatcher, so the dispatcher's run sees both the
 * runner and its task.
 */
package com.lf.mm.control.task;

import com.lf.mm.control.task.info.TaskItem;

/**
 * One submitted task, run by its dispatcher on the main thread.
 */
final class TaskRunner implements Runnable {
  final TaskDispatcher owner;
  final TaskItem task;

  TaskRunner(TaskDispatcher owner, TaskItem task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public void run() {
    this.owner.run(this);
  }
}
