/*
 * Receives package broadcasts and matches their data string against bindings that setData stores
 * as "package:<name>". On a match it first labels the step's provider and, for two providers,
 * deletes the downloaded apk. It then marks install-type steps in preferences, sends analytics
 * events once per label and package, and dispatches the task through TaskDownload. WapsDownloader
 * clears a binding with removeData when the app is already installed.
 */
package com.lf.mm.control.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.tool.AbstractTaskPlatform;
import com.lf.mm.control.task.tool.CpcTask;
import com.lf.mm.control.task.tool.DianLeTask;
import com.lf.mm.control.task.tool.DuoMengTool;
import com.lf.mm.control.task.tool.SanyouProvider;
import com.lf.mm.control.task.tool.WapsTaskPlatform;
import com.fentalix.tool.view.OnceFlag;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds pending task bindings keyed "package:<name>" and dispatches a task once its package is
 * installed.
 */
class ThirdPartyDownloadReceiver extends BroadcastReceiver {
  public Map bindData = new ConcurrentHashMap();

  private TaskDownload owner;

  ThirdPartyDownloadReceiver(TaskDownload taskDownload)
  {
    this.owner = taskDownload;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // For package-added broadcasts this is "package:<name>", matching the keys setData writes.
    String tag = intent.getDataString();
    // A broadcast for a package nobody bound finds no binding and only reaches the remove at the
    // end.
    TaskBinding tb = (TaskBinding)this.bindData.get(tag);
    if (tb != null) {
      String platform = "";
      // The platform label stays "" if the provider lookup throws or matches nothing. Only two
      // providers have their apk deleted: one as "<name>.apk", the other as "<packageName>.apk".
      try {
        AbstractTaskPlatform atp = tb.task.getInfo().getProvider();
        if ((atp instanceof WapsTaskPlatform)) {
          File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), 
            tb.task.getName() + ".apk");
          f.delete();

          platform = "万普";
        }
        else if ((atp instanceof DianLeTask)) {
          File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), 
            tb.task.getPackageName() + ".apk");
          f.delete();

          platform = "点乐";
        }
        else if ((atp instanceof SanyouProvider)) {
          platform = "三有";
        }
        else if ((atp instanceof DuoMengTool)) {
          platform = "多盟";
        }
        else if ((atp instanceof CpcTask))
          platform = "\u6652\u94c2";
      }
      catch (Exception ignored) {
      }
      // Type "10" steps get the flag 1 under getKey in "spf_task_progress". For example, a step
      // with key null and task id "7" writes "7" = 1.
      if (tb.task.getType().equals("10")) {
        context.getSharedPreferences("spf_task_progress", 0).edit().putInt(
          tb.task.getKey(), 1).commit();
      }
      // The once-flag, keyed by label plus package, limits the download-over and activation events
      // to one per pair. Dispatch still happens every time.
      if (!OnceFlag.isSet(context, platform + tb.task.getPackageName())) {
        OnceFlag.set(context, platform + tb.task.getPackageName());

        // Every event carries the platform label as its value, which is "" for a provider outside
        // the five above.
        MobclickAgent.onEvent(context, context.getString(com.fentalix.tool.R.string(context,"platform_download_over")), platform);
        MobclickAgent.onEvent(context,
        		context.getString(com.fentalix.tool.R.string(context,"platform_jh")),
        		platform);
        // Waps installs send one more event, carrying the step name.
        if (platform.equals("万普")) {
          MobclickAgent.onEvent(
        		  context,
        		  context.getString(com.fentalix.tool.R.string(context,"wp_jh")),
            tb.task.getName());
        }
        MobclickAgent.onEvent(context, context.getString(com.fentalix.tool.R.string(context,"download_over")), tb.task.getKey());
        MobclickAgent.onEvent(context,context.getString(com.fentalix.tool.R.string(context,"jh_name")),
          tb.task.getName());
      }
      // Dispatch follows the file deletion and the events, and it happens even when the label is
      // empty.
      this.owner.dispatchTask(tb.task, tb.listener, context);
    }
    // The binding is removed after any matching broadcast, so each setData leads to at most one
    // dispatch.
    this.bindData.remove(tag);
  }

  public void removeData(TaskItem ti) {
    this.bindData.remove("package:" + ti.getPackageName());
  }

  public void setData(TaskItem ti, TaskListener tl) {
    // A second setData for the same package replaces the earlier binding, so only the latest
    // listener hears of the install.
    this.bindData.put("package:" + ti.getPackageName(), new TaskBinding(tl, ti));
  }
}
