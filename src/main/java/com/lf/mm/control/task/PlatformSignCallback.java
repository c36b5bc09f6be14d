/*
 * Adds no behaviour of its own: the submitted sign-in result reaches the listener on the main
 * thread, exactly as in SignIncomeCallback.
 */
package com.lf.mm.control.task;

import com.lf.mm.control.task.info.TaskItem;

/**
 * Answer to the sign-in income submitted for a 晒钂 task, handled as SignIncomeCallback handles the income check.
 */
final class PlatformSignCallback extends SignIncomeCallback {

  PlatformSignCallback(SignTask owner, TaskItem task) {
    super(owner, task);
  }
}
