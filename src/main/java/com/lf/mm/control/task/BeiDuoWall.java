/*
 * Recognises this wall's tasks by their intent extra and reports the wall as unavailable.
 */
package com.lf.mm.control.task;

import com.lf.mm.control.task.info.TaskItem;

/**
 * BeiDuo (贝多) offer wall. Its sub-tasks (type "50") carry the intent extra "platform" = "beiduo". The wall's
 * SDK is not part of this app, so its tasks are never offered.
 */
public final class BeiDuoWall {

  public static boolean isWallTask(TaskItem task) {
    // Any exception on the way, such as a missing entry or intent, means the task is not a wall
    // task.
    try {
      return "beiduo".equals(task.getEntry().getIntent().getStringExtra("platform"));
    } catch (Exception e) {
      return false;
    }
  }

  public static boolean isAvailable() {
    return false;
  }
}
