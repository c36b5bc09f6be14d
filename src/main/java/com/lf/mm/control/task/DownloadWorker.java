/*
 * Polls one ad download on a background thread. Once a second, up to 600 times (about ten
 * minutes), it re-reads the binding and stops if the package is already installed. Otherwise it
 * checks "<packageName>.apk" in the public Downloads folder, and a complete apk sets result code
 * -3 and reports onComplete. However the loop ends, the worker removes itself from the shared
 * downloader's workers map.
 */
package com.lf.mm.control.task;

import android.os.Environment;

import com.lf.controler.tools.ApkUtil;

import java.io.File;

/**
 * Watches the apk of one ad download ("<packageName>.apk" in the public Downloads folder) once a
 * second and reports it complete to the binding's listener. It stops once the apk is complete,
 * the app is installed, or after ten minutes.
 */
final class DownloadWorker extends Thread {
  TaskBinding binding;
  private final TaskDownload owner;

  DownloadWorker(TaskDownload owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // The id is captured before the loop because binding may be replaced while the thread runs,
    // and the finally block must remove the same entry that was added.
    String id = this.binding.task.getId();
    try {
      for (int i = 0; i < 600; i++) {
        Thread.sleep(1000L);
        TaskBinding current = this.binding;
        String packageName = current.task.getPackageName();
        if (ApkUtil.isInstall(this.owner.context, packageName))
          break;
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            packageName + ".apk");
        if (ApkUtil.isComplete(this.owner.context, apk.getAbsolutePath())) {
          current.task.setResultCode(-3);
          if (current.listener != null)
            current.listener.onComplete(current.task);
          break;
        }
      }
    } catch (InterruptedException ignored) {
    } finally {
      if (TaskDownload.adDownloader != null)
        TaskDownload.adDownloader.workers.remove(id);
    }
  }
}
