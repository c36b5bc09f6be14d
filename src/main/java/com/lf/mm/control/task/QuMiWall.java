/*
 * Recognises wall tasks by the "platform" extra of the entry's intent. Any exception, such as a
 * missing entry or intent, counts as "not a wall task". isAvailable always returns false.
 */
package com.lf.mm.control.task;

import com.lf.mm.control.task.info.TaskItem;

/**
 * QuMi (趣米) offer wall. Its sub-tasks (type "50") carry the intent extra "platform" = "qumi". The wall's
 * SDK is not part of this app, so its tasks are never offered.
 */
public final class QuMiWall {

  public static boolean isWallTask(TaskItem task) {
    try {
      return "qumi".equals(task.getEntry().getIntent().getStringExtra("platform"));
    } catch (Exception e) {
      return false;
    }
  }

  public static boolean isAvailable() {
    return false;
  }
}
