/*
 * A single process-wide receiver of package-added broadcasts that completes the one task
 * DuoMengDownloader last handed to it. The first getInstance call registers it on the application
 * context, so it stays registered for the life of the process. setListener and setTask replace the
 * single listener and task, so a newer download displaces an older one. When the added package
 * matches the task's package, the task gets result code -3 and the listener hears onComplete.
 */
package com.lf.mm.control.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lf.mm.control.task.info.TaskItem;

/**
 * Watches the app of the DuoMeng (多盟) task last started: when its package is added, the task is
 * reported complete to the listener.
 */
final class DomobDownloadWatcher extends BroadcastReceiver {
  private static DomobDownloadWatcher instance;
  private TaskListener listener;
  private TaskItem task;

  static synchronized DomobDownloadWatcher getInstance(Context context) {
    if (instance == null) {
      instance = new DomobDownloadWatcher();
      IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
      filter.addDataScheme("package");
      context.getApplicationContext().registerReceiver(instance, filter);
    }
    return instance;
  }

  void setListener(TaskListener listener) {
    this.listener = listener;
  }

  void setTask(TaskItem task) {
    this.task = task;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // The task is read once into a local, so a concurrent setTask cannot swap it between the check
    // and the report.
    TaskItem current = this.task;
    if ((current == null) || (intent.getData() == null))
      return;
    String packageName = intent.getData().getSchemeSpecificPart();
    if ((packageName != null) && (packageName.equals(current.getPackageName()))) {
      current.setResultCode(-3);
      if (this.listener != null)
        this.listener.onComplete(current);
      // The task is cleared so that a later install of the same package is not reported a second
      // time.
      this.task = null;
    }
  }
}
