/*
 * Mirrors MultiFunDownload events onto one TaskItem and forwards them to an optional TaskListener.
 * Each handler sets the status before notifying, so a listener that reads the task sees the new
 * state. Start and progress mark the task as downloading, a pause or an unsuccessful end marks it
 * failed, and completion marks it downloaded. The progress text is cleared once the download ends.
 */
package com.lf.mm.control.task;

import android.content.Context;

import com.lf.controler.tools.download.DownloadTask;
import com.lf.controler.tools.download.MultiFunDownload;
import com.lf.mm.control.task.info.TaskItem;
import com.fentalix.controler.tools.entry.intent.IntentEntry;

import java.io.InputStream;

/**
 * Download of a task's apk: keeps the task's status (-2 downloading, -3 downloaded, -1 failed)
 * and progress, and tells the listener; the download itself starts the install when the apk is
 * complete.
 */
final class ApkDownloadListener implements MultiFunDownload.MultiDownloadListener {
  private final TaskItem task;
  private final TaskListener listener;

  /**
   * Takes the task and the listener from the given TaskDownload.
   */
  ApkDownloadListener(TaskDownload owner, Context context, IntentEntry entry) {
    this(owner.task, owner.listener);
  }

  ApkDownloadListener(TaskItem task, TaskListener listener) {
    this.task = task;
    this.listener = listener;
  }

  @Override
  public final void onDownloadOver(int state, DownloadTask downloadTask, InputStream is) {
    this.task.setProgress(null);
    // Any end state other than STATE_COMPLETE is reported as a failure.
    if (state == MultiFunDownload.STATE_COMPLETE) {
      this.task.setStatus(-3);
      if (this.listener != null)
        this.listener.onComplete(this.task);
    } else {
      this.task.setStatus(-1);
      if (this.listener != null)
        this.listener.onError(this.task, "下载失败");
    }
  }

  @Override
  public final void onDownloadRefresh(DownloadTask downloadTask, int progress) {
    this.task.setStatus(-2);
    // Progress is kept as text, so 45 becomes "45%".
    this.task.setProgress(progress + "%");
    if (this.listener != null)
      this.listener.onTaskProgress(this.task, progress);
  }

  @Override
  public final void onStartActivity(DownloadTask downloadTask) {
  }

  @Override
  public final void onInstall(DownloadTask downloadTask) {
  }

  @Override
  public final void onDownloadPause(DownloadTask downloadTask) {
    // A pause gets the same status as a failure, but listeners hear of it through onTaskChanged
    // rather than onError.
    this.task.setStatus(-1);
    if (this.listener != null)
      this.listener.onTaskChanged(this.task);
  }

  @Override
  public final void onDownloadStart(DownloadTask downloadTask) {
    this.task.setStatus(-2);
    if (this.listener != null)
      this.listener.onTaskStarted(this.task);
  }
}
