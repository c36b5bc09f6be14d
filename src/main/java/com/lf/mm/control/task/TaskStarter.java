/*
 * A singleton holding the first context it was given. start only obtains the TaskPlatformManager
 * instance, so any start-up work comes from that call.
 */
package com.lf.mm.control.task;

import android.content.Context;

import com.lf.mm.control.task.tool.TaskPlatformManager;

/**
 * Starts the task machinery (platforms, looper and monitor) when the app starts.
 */
public final class TaskStarter {
  private static TaskStarter instance;
  private final Context context;

  private TaskStarter(Context context) {
    this.context = context;
  }

  public static synchronized TaskStarter getInstance(Context context) {
    if (instance == null)
      instance = new TaskStarter(context);
    return instance;
  }

  public void start() {
    TaskPlatformManager.getInstance(this.context);
  }
}
