/*
 * Starts a task's offer download through the DOW SDK and arms DomobDownloadWatcher to report the
 * install. Every call first records the click. An app that is already installed is handed straight
 * to dispatchTask, and its third-party data is dropped without any download.
 */
package com.lf.mm.control.task;

import android.content.Context;

import cn.dow.android.DOW;

import com.lf.controler.tools.ApkUtil;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.tool.ClickRecordStore;

/**
 * Starts the DuoMeng (多盟) download of a task's offer; DomobDownloadWatcher reports the install.
 */
final class DuoMengDownloader {
  final TaskDownload owner;

  DuoMengDownloader(TaskDownload taskDownload) {
    this.owner = taskDownload;
  }

  public final void startDownload(Context context, TaskItem ti, TaskListener tl) {
    ClickRecordStore.getInstance(context).addRecord("多盟", ti);
    if (ApkUtil.isInstall(context, ti.getPackageName())) {
      this.owner.dispatchTask(ti, tl, context);
      this.owner.thirdPartyReceiver.removeData(ti);
      return;
    }
    int offerId;
    // An offer id that is not a number ends the run with a download-failed error, and no download
    // starts.
    try {
      offerId = Integer.parseInt(ti.getOfferId());
    } catch (NumberFormatException e) {
      if (tl != null)
        tl.onError(ti, "下载失败");
      return;
    }
    DomobDownloadWatcher.getInstance(context).setListener(tl);
    DomobDownloadWatcher.getInstance(context).setTask(ti);
    DOW.getInstance(context).download(context, offerId, ti.getPackageName());
  }
}
