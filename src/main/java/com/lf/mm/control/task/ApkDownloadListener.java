package com.lf.mm.control.task;

import android.content.Context;

import com.lf.controler.tools.ApkUtil;
import com.lf.controler.tools.download.DownloadTask;
import com.lf.controler.tools.download.MultiFunDownload;
import com.lf.mm.control.task.info.TaskItem;
import com.fentalix.controler.tools.entry.intent.IntentEntry;

import java.io.InputStream;

/**
 * Download of a task's apk: keeps the task's status (-2 downloading, -3 downloaded, -1 failed)
 * and progress, tells the listener and starts the install when the apk is complete.
 */
final class ApkDownloadListener implements MultiFunDownload.MultiDownloadListener {
  private final Context context;
  private final TaskItem task;
  private final TaskListener listener;
  private final String apkPath;

  ApkDownloadListener(TaskDownload owner, Context context, IntentEntry entry) {
    this(context, owner.task, owner.listener, TaskApkResolver.getApkPath(context, entry.getUrl()));
  }

  ApkDownloadListener(Context context, TaskItem task, TaskListener listener, String apkPath) {
    this.context = context;
    this.task = task;
    this.listener = listener;
    this.apkPath = apkPath;
  }

  @Override
  public final void onDownloadOver(int state, DownloadTask downloadTask, InputStream is) {
    this.task.setProgress(null);
    if (state == MultiFunDownload.STATE_COMPLETE) {
      this.task.setStatus(-3);
      if (this.listener != null)
        this.listener.onComplete(this.task);
      ApkUtil.install(this.context, this.apkPath);
    } else {
      this.task.setStatus(-1);
      if (this.listener != null)
        this.listener.onError(this.task, "下载失败");
    }
  }

  @Override
  public final void onDownloadRefresh(DownloadTask downloadTask, int progress) {
    this.task.setStatus(-2);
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
