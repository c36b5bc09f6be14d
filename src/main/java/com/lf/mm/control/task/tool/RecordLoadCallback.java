/*
 * Stores a loaded record list and passes the outcome on through a Handler. On success the result
 * list is written to the owning platform's adTasks field at once, on the calling thread. Both
 * success and failure are then posted to the handler's thread, so the wrapped callback runs there.
 * A null wrapped callback is allowed, and the stored list still updates.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;
import android.os.Handler;

import com.lf.mm.control.callback.ResultCallback;

import java.util.List;

/**
 * The user's third-party records for the Waps platform: kept as its adTasks, then the callback
 * hears it on the handler.
 */
final class RecordLoadCallback implements ResultCallback
{
  private final WapsTaskPlatform owner;
  private final Context context;
  private final Handler handler;
  private final ResultCallback callback;

  RecordLoadCallback(WapsTaskPlatform owner, Context context, Handler handler, ResultCallback callback)
  {
    this.owner = owner;
    this.context = context;
    this.handler = handler;
    this.callback = callback;
  }

  @Override
  public void onResult(final Object result)
  {
    // The store happens before the post, so code reading adTasks when the callback runs already
    // sees the new list. A result that is not a List throws ClassCastException here.
    this.owner.adTasks = (List) result;
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (callback != null)
          callback.onResult(result);
      }
    });
  }

  @Override
  public void onResult(final int code, final String msg)
  {
    // A failure leaves adTasks as it was, so the earlier list stays in place.
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (callback != null)
          callback.onResult(code, msg);
      }
    });
  }
}
