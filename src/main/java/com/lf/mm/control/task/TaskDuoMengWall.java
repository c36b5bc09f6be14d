/*
 * Static helpers that recognise DuoMeng sub-tasks by an intent extra and test whether the DuoMeng
 * SDK class is on the class path. They also hold a process-wide enabled flag, which release and
 * reset turn off.
 */
package com.lf.mm.control.task;

import android.content.Context;

import com.lf.mm.control.task.info.TaskItem;

/**
 * DuoMeng (多盟, cn.dow.android.DOW) offer wall. Its sub-tasks (type "50") carry the intent extra
 * "platform" = "duomeng". The wall counts as enabled once DuoMengTool has started in the current
 * load round.
 */
public final class TaskDuoMengWall {
  private static boolean enabled;

  public static boolean isDuoMengTask(TaskItem task) {
    return isWallTask(task);
  }

  /**
   * Any exception on the way, such as a step with no entry or no intent, counts as not a wall
   * task.
   */
  public static boolean isWallTask(TaskItem task) {
    try {
      return "duomeng".equals(task.getEntry().getIntent().getStringExtra("platform"));
    } catch (Exception e) {
      return false;
    }
  }

  public static boolean isAvailable() {
    try {
      Class.forName("cn.dow.android.DOW");
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static void setEnabled(boolean value) {
    enabled = value;
  }

  /**
   * Unlike reset, this also detaches the listener and the task from the DomobDownloadWatcher.
   */
  public static void release(Context context) {
    enabled = false;
    DomobDownloadWatcher.getInstance(context).setListener(null);
    DomobDownloadWatcher.getInstance(context).setTask(null);
  }

  public static void reset() {
    enabled = false;
  }
}
