/*
 * Reports an ad download's outcome for one task. It sets the task's result code, then notifies the
 * listener that the owner registered under the task id, if there is one.
 */
package com.lf.mm.control.task;

import com.hualfling.DownloadListener;
import com.lf.mm.control.task.info.TaskItem;

/**
 * DianLe SDK download result of one task started by AdTaskDownloader.
 */
final class AdDownloadCallback implements DownloadListener {
  private final AdTaskDownloader owner;
  private final TaskItem task;

  AdDownloadCallback(AdTaskDownloader owner, TaskItem task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public void downloadSucceeded(String adId) {
    this.task.setResultCode(-3);
    // Looks the binding up without removing it, so it stays registered after a successful
    // download.
    TaskBinding binding = (TaskBinding) this.owner.listeners.get(this.task.getId());
    if ((binding != null) && (binding.listener != null))
      binding.listener.onComplete(this.task);
  }

  @Override
  public void downloadFailed(String errorMsg) {
    this.task.setResultCode(-1);
    // Removing the binding means no later event for this task id finds a listener.
    TaskBinding binding = (TaskBinding) this.owner.listeners.remove(this.task.getId());
    if ((binding != null) && (binding.listener != null))
      binding.listener.onError(this.task, errorMsg);
  }
}
