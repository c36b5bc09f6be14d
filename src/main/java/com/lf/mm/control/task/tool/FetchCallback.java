/*
 * Sends one home-task answer, success or error, to two receivers: the caller's callback first,
 * then the owner's listener.
 */
package com.lf.mm.control.task.tool;

import com.lf.mm.control.callback.ResultCallback;

/**
 * The home task list arrived: it goes to the caller and to TaskCenter's listener.
 */
final class FetchCallback implements ResultCallback
{
  private final TaskCenter owner;
  private final ResultCallback callback;

  FetchCallback(TaskCenter owner, ResultCallback callback)
  {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onResult(Object result)
  {
    if (this.callback != null)
      this.callback.onResult(result);
    // The listener is read when the answer arrives, so a listener set after the fetch began still
    // gets it. Either receiver may be null.
    if (this.owner.listener != null)
      this.owner.listener.onResult(result);
  }

  @Override
  public void onResult(int code, String msg)
  {
    if (this.callback != null)
      this.callback.onResult(code, msg);
    if (this.owner.listener != null)
      this.owner.listener.onResult(code, msg);
  }
}
