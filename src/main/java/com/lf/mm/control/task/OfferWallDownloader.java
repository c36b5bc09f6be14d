/*
 * Opens or downloads an app from the DiyOfferWallManager offer wall for a task whose payload is an
 * AppSummaryObject, keeping the task's listener keyed by the ad id. After the request it
 * dispatches an already installed app through the owning TaskDownload. It reports result code -3
 * when SanyouProvider.queryStatus returns -3, then registers an OfferWallListener for later
 * events. Any exception, including a payload of another type, ends in the listener's onError.
 */
package com.lf.mm.control.task;

import aga.fdf.grd.os.df.AppSummaryObject;
import aga.fdf.grd.os.df.DiyOfferWallManager;

import android.app.Activity;
import android.content.Context;

import com.lf.controler.tools.ApkUtil;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.tool.SanyouProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class OfferWallDownloader {
  final TaskDownload owner;
  Map listeners;

  OfferWallDownloader(TaskDownload taskDownload) {
    this.owner = taskDownload;

    this.listeners = new ConcurrentHashMap();
  }

  public final void downloadApp(TaskItem ti, TaskListener tl, Context context)
  {
    try {
      AppSummaryObject appObj = (AppSummaryObject)ti.getPayload();
      this.listeners.put(Integer.valueOf(appObj.getAdId()), new TaskBinding(tl, ti));
      if (appObj != null) {
        // The context is cast to Activity, so a non-Activity context throws and lands in the outer
        // catch, which calls onError.
        Activity activity = (Activity)context;
        DiyOfferWallManager.getInstance(context).openOrDownloadApp(activity, appObj);
        if (ApkUtil.isInstall(this.owner.context, ti.getPackageName())) {
          this.owner.dispatchTask(ti, tl, context);

          this.listeners.remove(Integer.valueOf(appObj.getAdId()));

          this.owner.thirdPartyReceiver.removeData(ti);
        }

        // A failure in the status query is swallowed so the OfferWallListener registration below
        // still runs.
        try
        {
          ti.getInfo().getProvider();
          if (SanyouProvider.queryStatus(ti) == -3) {
            ti.setResultCode(-3);
            if (tl != null) {
              tl.onComplete(ti);
            }
          }
        }
        catch (Exception ignored)
        {
        }

        DiyOfferWallManager.getInstance(this.owner.context).registerListener(new OfferWallListener(this, ti));
      }
      else if (tl != null)
        tl.onError(ti, "下载失败");
    }
    catch (Exception e) {
      if (tl != null)
        tl.onError(ti, "下载失败");
    }
  }
}
