/*
 * Handles offer-wall SDK events for one task, matched through OfferWallDownloader.listeners, which
 * is keyed by ad id. An event counts only when its ad id maps to a binding for this same task
 * object. The entry is then removed, so a repeated event is ignored. A failure reports "download
 * failed", and an install sets result code -3 and reports onComplete.
 */
package com.lf.mm.control.task;

import aga.fdf.grd.os.df.AppDownloadListener;
import aga.fdf.grd.os.df.AppSummaryObject;

import com.lf.mm.control.task.info.TaskItem;

/**
 * Offer-wall (三有) events of one task: a failed download goes to the task's listener; a finished
 * install is handled by the package receiver of TaskDownload.
 */
final class OfferWallListener implements AppDownloadListener {
  private final OfferWallDownloader owner;
  private final TaskItem task;

  OfferWallListener(OfferWallDownloader owner, TaskItem task) {
    this.owner = owner;
    this.task = task;
  }

  private TaskBinding findBinding(AppSummaryObject app) {
    if (app == null)
      return null;
    // The comparison is by identity, so a binding under the same ad id for another task object is
    // left for that task's own listener.
    TaskBinding binding = (TaskBinding) this.owner.listeners.get(Integer.valueOf(app.getAdId()));
    if ((binding == null) || (binding.task != this.task))
      return null;
    return binding;
  }

  @Override
  public void onDownloadFailed(AppSummaryObject app) {
    TaskBinding binding = findBinding(app);
    if (binding == null)
      return;
    this.owner.listeners.remove(Integer.valueOf(app.getAdId()));
    if (binding.listener != null)
      binding.listener.onError(this.task, "下载失败");
  }

  @Override
  public void onInstallSuccess(AppSummaryObject app) {
    TaskBinding binding = findBinding(app);
    if (binding == null)
      return;
    this.owner.listeners.remove(Integer.valueOf(app.getAdId()));
    this.task.setResultCode(-3);
    if (binding.listener != null)
      binding.listener.onComplete(this.task);
  }
}
