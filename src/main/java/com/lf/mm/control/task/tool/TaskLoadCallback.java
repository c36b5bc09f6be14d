/*
 * Completes one home-task load. On success the list is stored on the provider. The provider's
 * loading flag is cleared on both outcomes, and only then is the wrapped callback told.
 */
package com.lf.mm.control.task.tool;

import com.lf.mm.control.callback.ResultCallback;

import java.util.List;

/**
 * The home task list arrived: the provider keeps it and the platform loader hears it.
 */
final class TaskLoadCallback implements ResultCallback
{
  private final HomeTaskProvider owner;
  private final ResultCallback callback;

  TaskLoadCallback(HomeTaskProvider owner, ResultCallback callback)
  {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onResult(Object result)
  {
    this.owner.setTasks((List) result);
    // The flag is cleared before the callback runs, so the callback already sees the provider as
    // idle.
    this.owner.loading = false;
    if (this.callback != null)
      this.callback.onResult(result);
  }

  @Override
  public void onResult(int code, String msg)
  {
    // On failure the provider keeps its earlier task list.
    this.owner.loading = false;
    if (this.callback != null)
      this.callback.onResult(code, msg);
  }
}
