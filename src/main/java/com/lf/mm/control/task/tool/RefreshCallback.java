/*
 * Forwards both outcomes to the listener TaskCenter holds when the result arrives, not when this
 * callback was built. With no listener set, the result is dropped.
 */
package com.lf.mm.control.task.tool;

import com.lf.mm.control.callback.ResultCallback;

/**
 * The third-party task records were refreshed: TaskCenter's listener hears it.
 */
final class RefreshCallback implements ResultCallback
{
  private final TaskCenter owner;

  RefreshCallback(TaskCenter owner)
  {
    this.owner = owner;
  }

  @Override
  public void onResult(Object result)
  {
    if (this.owner.listener != null)
      this.owner.listener.onResult(result);
  }

  @Override
  public void onResult(int code, String msg)
  {
    if (this.owner.listener != null)
      this.owner.listener.onResult(code, msg);
  }
}
