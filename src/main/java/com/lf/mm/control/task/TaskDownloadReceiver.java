/*
 * Keeps one pending home-task binding per package and acts on "do.task.*" broadcasts whose "tag"
 * extra names that package. setData must run before the broadcast arrives. An install hands the
 * task to TaskDownload.dispatchTask and drops the binding; any other action leaves the binding in
 * place for later broadcasts.
 */
package com.lf.mm.control.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lf.mm.control.task.info.TaskItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Home-task downloads waiting for their app, keyed by package name. "do.task.package.add" (extra
 * "tag" = the added package) hands the task on to TaskDownload.dispatchTask; the other
 * "do.task.*" actions only tell the listener that the task changed.
 */
class TaskDownloadReceiver extends BroadcastReceiver {
  public Map bindData = new ConcurrentHashMap();

  private TaskDownload owner;

  TaskDownloadReceiver(TaskDownload taskDownload) {
    this.owner = taskDownload;
  }

  /**
   * A step without a package is never bound, and a second step for the same package replaces the
   * first binding.
   */
  public void setData(TaskItem ti, TaskListener tl) {
    if (ti.getPackageName() != null)
      this.bindData.put(ti.getPackageName(), new TaskBinding(tl, ti));
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String tag = intent.getStringExtra("tag");
    if (tag == null)
      return;
    TaskBinding tb = (TaskBinding) this.bindData.get(tag);
    if (tb == null)
      return;
    if ("do.task.package.add".equals(intent.getAction())) {
      // The binding is removed before dispatch, so a repeated install broadcast finds nothing and
      // dispatches nothing; the step is also marked downloaded (-3).
      this.bindData.remove(tag);
      tb.task.setStatus(-3);
      this.owner.dispatchTask(tb.task, tb.listener, context);
    } else if (tb.listener != null) {
      tb.listener.onTaskChanged(tb.task);
    }
  }
}
