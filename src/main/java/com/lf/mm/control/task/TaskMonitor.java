/*
 * A singleton whose start runs once per instance and drops any sign-in record left in
 * TaskStateRecorder.
 */
package com.lf.mm.control.task;

import android.content.Context;

/**
 * Started once with the platforms: a sign-in check recorded by an earlier process cannot go on,
 * so its record is dropped.
 */
public final class TaskMonitor {
  private static TaskMonitor instance;
  private final Context context;
  private boolean started;

  private TaskMonitor(Context context) {
    this.context = context;
  }

  public static synchronized TaskMonitor getInstance(Context context) {
    if (instance == null)
      instance = new TaskMonitor(context);
    return instance;
  }

  public void start() {
    if (this.started)
      return;
    this.started = true;
    TaskStateRecorder recorder = TaskStateRecorder.getInstance(this.context);
    // Only an id under the "id" key counts as a record, while clear wipes every key of that store.
    if (recorder.getRecordedId() != null)
      recorder.clear();
  }
}
