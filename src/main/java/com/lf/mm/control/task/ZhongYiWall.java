/*
 * Recognises ZhongYi sub-tasks by the "platform" extra of their entry's intent; any exception,
 * such as a missing entry, counts as no.
 */
package com.lf.mm.control.task;

import com.lf.mm.control.task.info.TaskItem;

/**
 * ZhongYi (众亿) offer wall. Its sub-tasks (type "50") carry the intent extra "platform" = "zhongyi". The wall's
 * SDK is not part of this app, so its tasks are never offered.
 */
public final class ZhongYiWall {

  public static boolean isWallTask(TaskItem task) {
    try {
      return "zhongyi".equals(task.getEntry().getIntent().getStringExtra("platform"));
    } catch (Exception e) {
      return false;
    }
  }
}
