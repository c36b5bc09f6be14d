/*
 * Works like BeiDuoWall with its own platform value: tasks are recognised by an intent extra, and
 * availability is fixed at false.
 */
package com.lf.mm.control.task;

import com.lf.mm.control.task.info.TaskItem;

/**
 * DaTouNiao (大头鸟) offer wall. Its sub-tasks (type "50") carry the intent extra "platform" = "datouniao". The wall's
 * SDK is not part of this app, so its tasks are never offered.
 */
public final class DaTouNiaoWall {

  public static boolean isWallTask(TaskItem task) {
    // A missing entry or intent throws inside the try and gives false.
    try {
      return "datouniao".equals(task.getEntry().getIntent().getStringExtra("platform"));
    } catch (Exception e) {
      return false;
    }
  }

  public static boolean isAvailable() {
    return false;
  }
}
