/*
 * Receives the result of reporting a saved task again and only prints its code and message to
 * standard output.
 */
package com.lf.mm.control.task;

import com.lf.mm.control.callback.ResultCallback;

/**
 * Answer to a saved task record reported again; the record file is deleted either way.
 */
final class TaskResultCallback implements ResultCallback {
  private final TaskDownload owner;

  TaskResultCallback(TaskDownload owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(int code, String msg) {
    System.out.println("TaskDownload report failed: " + code + " " + msg);
  }
}
