/*
 * A TaskListener that ignores every task change, error and progress event, and does not keep the
 * receiver passed to its constructor.
 */
package com.lf.mm.control;

import com.lf.mm.control.task.TaskListener;
import com.lf.mm.control.task.info.TaskItem;

final class NoOpTaskListener
  implements TaskListener
{
  NoOpTaskListener(TaskControlReceiver paramReceiver)
  {
  }

  @Override
  public final void onTaskChanged(TaskItem paramTaskItem)
  {
  }

  @Override
  public final void onTaskError(TaskItem paramTaskItem, String paramString)
  {
  }

  @Override
  public final void onTaskProgress(TaskItem paramTaskItem, int paramInt)
  {
  }
}
