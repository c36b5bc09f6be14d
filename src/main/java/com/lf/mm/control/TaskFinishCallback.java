/*
 * Handles the result of the gift reward requested in handleLoadedTasks: on success it marks the
 * gift sub task finished and broadcasts a refresh action, and an error changes nothing.
 */
package com.lf.mm.control;

import android.content.Intent;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskItem;

final class TaskFinishCallback
  implements ResultCallback
{
  private final TaskItem task;

  TaskFinishCallback(TaskControlManager paramTaskControlManager, TaskItem paramTaskItem)
  {
    this.task = paramTaskItem;
  }

  @Override
  public final void onError(int paramInt, String paramString)
  {
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    this.task.setFinished(true);
    Intent localIntent = new Intent("com.lf.linghua.task.finished.refresh");
    TaskControlManager.sContext.sendBroadcast(localIntent);
  }
}
