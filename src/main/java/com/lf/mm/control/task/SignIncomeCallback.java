/*
 * Handles the income check that follows a sign-in. Each answer is posted through a new main-looper
 * Handler, so the callback can arrive on any thread. Success marks the task both finished and
 * checked before onTaskFinished; failure passes the server's message to onTaskFailed. The listener
 * is read from the owner only when the post runs.
 */
package com.lf.mm.control.task;

import android.os.Handler;
import android.os.Looper;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskItem;

/**
 * Answer to the income check after a sign-in. The answer is handed to the task's listener on the main thread.
 */
class SignIncomeCallback implements ResultCallback {
  private final SignTask owner;
  private final TaskItem task;

  SignIncomeCallback(SignTask owner, TaskItem task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public void onSuccess(Object result) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        task.setFinished(true);
        task.setChecked(true);
        if (owner.listener != null)
          owner.listener.onTaskFinished(task);
      }
    });
  }

  @Override
  public void onFailure(int code, final String msg) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (owner.listener != null)
          owner.listener.onTaskFailed(task, msg);
      }
    });
  }
}
