/*
 * Passes the outcome of a sign-in task's SDK download to the owning SignTask's listener: a success
 * sets the task's result code to -3 and reports onComplete, and a failure passes the SDK's message
 * to onError.
 */
package com.lf.mm.control.task;

import com.hualfling.DownloadListener;

/**
 * DianLe (点乐) SDK download started by a sign-in task.
 */
final class DianleDownloadListener implements DownloadListener {
  private final SignTask owner;

  DianleDownloadListener(SignTask owner) {
    this.owner = owner;
  }

  @Override
  public void downloadSucceeded(String adId) {
    this.owner.task.setResultCode(-3);
    if (this.owner.listener != null)
      this.owner.listener.onComplete(this.owner.task);
  }

  @Override
  public void downloadFailed(String errorMsg) {
    if (this.owner.listener != null)
      this.owner.listener.onError(this.owner.task, errorMsg);
  }
}
