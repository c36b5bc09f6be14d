/*
 * Receives cover sub task selections and refresh calls from TaskControlManager.
 */
package com.lf.mm.control;

import com.lf.mm.control.task.info.TaskItem;

public abstract interface TaskStateListener
{
  public abstract void onRefresh();

  public abstract void onTaskSelected(TaskItem paramTaskItem);
}
