/*
 * Passes the income check of a praise to MarketTask's listener through the handler it was given.
 * Success marks the task finished and reports onTaskFinished; failure reports onTaskFailed with
 * the server's message. The task is taken from the owner at construction, while the listener is
 * read only when the post runs.
 */
package com.lf.mm.control.task;

import android.os.Handler;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskItem;

/**
 * Answer to the income check of a praise; handed to the task's listener on the given handler.
 */
final class PraiseIncomeCallback implements ResultCallback {
  private final MarketTask owner;
  private final Handler handler;
  private final TaskItem task;

  PraiseIncomeCallback(MarketTask owner, Handler handler) {
    this.owner = owner;
    this.handler = handler;
    this.task = owner.task;
  }

  @Override
  public void onSuccess(Object result) {
    this.handler.post(new Runnable() {
      @Override
      public void run() {
        task.setFinished(true);
        if (owner.listener != null)
          owner.listener.onTaskFinished(task);
      }
    });
  }

  @Override
  public void onFailure(int code, final String msg) {
    this.handler.post(new Runnable() {
      @Override
      public void run() {
        if (owner.listener != null)
          owner.listener.onTaskFailed(task, msg);
      }
    });
  }
}
