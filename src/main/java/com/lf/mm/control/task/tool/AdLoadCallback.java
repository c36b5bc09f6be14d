/*
 * One instance drives two requests in turn, first the ad list and then the user's records, and the
 * ads field tells which answer has arrived.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

import com.lf.mm.control.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Waps ads arrived: they are converted and saved, then the user's records are loaded, and with
 * both the platform's tasks are built. A failed record load still builds the tasks (download
 * steps only).
 */
final class AdLoadCallback implements ResultCallback
{
  private final WapsTaskPlatform owner;
  private final Context context;
  private final ResultCallback callback;
  private List ads;

  AdLoadCallback(WapsTaskPlatform owner, Context context, ResultCallback callback)
  {
    this.owner = owner;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void onResult(Object result)
  {
    // A null ads field means this is the ad list answer. The callback passes itself to the records
    // request, so the second answer lands here with ads already set.
    if (this.ads == null)
    {
      this.ads = WapsTaskPlatform.convertAdList(this.owner, result instanceof List ? (List) result : new ArrayList());
      WapsTaskPlatform.requestRecords(this.owner, this.context, this);
      return;
    }
    finish();
  }

  @Override
  public void onResult(int code, String msg)
  {
    // Only an ad list failure aborts the load: the platform is left with no tasks and the error
    // goes to the caller.
    if (this.ads == null)
    {
      this.owner.setTasks(new ArrayList());
      WapsTaskPlatform.resetStarted(this.owner, false);
      if (this.callback != null)
        this.callback.onResult(code, msg);
      return;
    }
    finish();
  }

  private void finish()
  {
    // The tasks are built from the saved ads alone, and they are set before the callback runs, so
    // the caller already sees them.
    this.owner.setTasks(this.owner.buildNewTasks(this.ads));
    WapsTaskPlatform.resetStarted(this.owner, false);
    if (this.callback != null)
      this.callback.onResult(Boolean.valueOf(true));
  }
}
