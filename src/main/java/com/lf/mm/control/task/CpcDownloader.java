/*
 * Starts a CPC ad task. Every click is recorded; an app that is already installed is dispatched at
 * once, and otherwise the task's extra is opened as a link.
 */
package com.lf.mm.control.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lf.controler.tools.ApkUtil;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.tool.ClickRecordStore;

/**
 * Opens the landing page of a CPC (晒钂) download ad; its key is the package to install. An
 * installed app is handed on at once.
 */
final class CpcDownloader {
  final TaskDownload owner;

  CpcDownloader(TaskDownload taskDownload) {
    this.owner = taskDownload;
  }

  public final void startDownload(Context context, TaskItem ti, TaskListener tl) {
    ClickRecordStore.getInstance(context).addRecord("\u6652\u94c2", ti);
    if (ApkUtil.isInstall(context, ti.getKey())) {
      // The task is dispatched before its receiver data is cleared, and the return keeps the
      // landing page from opening.
      this.owner.dispatchTask(ti, tl, context);
      this.owner.thirdPartyReceiver.removeData(ti);
      return;
    }
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ti.getExtra()));
      // NEW_TASK is required when the context is not an activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    } catch (Exception e) {
      // Any failure, such as no app able to open the link, reaches the listener as "下载失败".
      if (tl != null)
        tl.onError(ti, "下载失败");
    }
  }
}
