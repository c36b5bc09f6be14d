/*
 * Handles the result of the cover task reward from refreshCoverTask: on success it calls the
 * manager's task callback onRefresh, and an error changes nothing.
 */
package com.lf.mm.control;

import com.lf.mm.control.callback.ResultCallback;

final class TaskRefreshCallback
  implements ResultCallback
{
  private TaskControlManager manager;

  TaskRefreshCallback(TaskControlManager paramTaskControlManager)
  {
    this.manager = paramTaskControlManager;
  }

  @Override
  public final void onError(int paramInt, String paramString)
  {
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    this.manager.taskCallback.onRefresh();
  }
}
