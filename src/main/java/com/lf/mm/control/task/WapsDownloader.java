/*
 * Picks one of four outcomes for a Waps step, in order: already installed, apk already complete on
 * disk, no download URL, or a fresh download whose progress goes to an ApkDownloadListener.
 */
package com.lf.mm.control.task;

import android.os.Environment;

import com.lf.controler.tools.ApkUtil;
import com.lf.controler.tools.download.ApkDownloadManager;
import com.lf.controler.tools.download.MultiFunDownload;
import com.lf.mm.control.task.info.TaskItem;

import java.io.File;

/**
 * Downloads the apk of a Waps (万普) task as "<name>.apk" in the public Downloads folder; an
 * installed app is handed on at once.
 */
final class WapsDownloader {
  final TaskDownload owner;

  WapsDownloader(TaskDownload taskDownload) {
    this.owner = taskDownload;
  }

  public final void startDownload(TaskItem ti, TaskListener tl) {
    if (ApkUtil.isInstall(this.owner.context, ti.getPackageName())) {
      // Dispatch comes first, then the receiver's binding is dropped so a later install broadcast
      // does not dispatch the task a second time.
      this.owner.dispatchTask(ti, tl, this.owner.context);
      this.owner.thirdPartyReceiver.removeData(ti);
      return;
    }
    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        + File.separator + ti.getName() + ".apk";
    ApkDownloadListener downloadListener = new ApkDownloadListener(ti, tl);
    if (ApkUtil.isComplete(this.owner.context, path)) {
      // A finished file skips the download: the step is marked downloaded (-3), its listener is
      // told it is complete, and the installer is opened.
      ti.setStatus(-3);
      if (tl != null)
        tl.onComplete(ti);
      ApkUtil.install(this.owner.context, path);
      return;
    }
    if (ti.getDownloadUrl() == null) {
      if (tl != null)
        tl.onError(ti, "下载失败");
      return;
    }
    MultiFunDownload download = ApkDownloadManager.getInstance(this.owner.context).create(ti.getDownloadUrl());
    download.setPackageName(ti.getPackageName());
    download.setDownloadFileName(path);
    download.setShowNotification(false);
    download.setDownloadListener(downloadListener);
    download.start();
  }
}
