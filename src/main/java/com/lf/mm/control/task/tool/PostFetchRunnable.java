/*
 * Delivers TaskCenter's records to a callback when run. getTasks is read at run time rather than
 * at creation, and a null callback does nothing.
 */
package com.lf.mm.control.task.tool;

import com.lf.mm.control.callback.ResultCallback;

/**
 * Hands the records TaskCenter already holds to a caller.
 */
final class PostFetchRunnable implements Runnable
{
  private final TaskCenter owner;
  private final ResultCallback callback;

  PostFetchRunnable(TaskCenter owner, ResultCallback callback)
  {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    if (this.callback != null)
      this.callback.onResult(this.owner.getTasks());
  }
}
