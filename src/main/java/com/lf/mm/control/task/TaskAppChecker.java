/*
 * Decides whether a task's step can run. A task with no entry cannot. An entry whose intent names
 * no package, or an empty one, can. Otherwise the named package must be installed.
 */
package com.lf.mm.control.task;

import android.content.Context;
import android.content.Intent;

import com.lf.controler.tools.ApkUtil;
import com.lf.mm.control.task.info.TaskItem;

/**
 * A share step (type "40") runs only when the app its intent names is installed.
 */
public final class TaskAppChecker {

  public static boolean canRun(Context context, TaskItem task) {
    if (task.getEntry() == null)
      return false;
    Intent intent = task.getEntry().getIntent();
    if ((intent == null) || (intent.getPackage() == null) || ("".equals(intent.getPackage())))
      return true;
    return ApkUtil.isInstall(context, intent.getPackage());
  }
}
