/*
 * Sits between the record load and the platform, which it reaches through its listener's owner
 * field.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

import com.lf.mm.control.callback.ResultCallback;

import java.util.List;

/**
 * The user's third-party records are loaded: the DianLe platform keeps them and goes on with its
 * saved ads.
 */
final class DianLeInitCallback implements ResultCallback
{
  private final DianLeAdListener owner;
  private final Context context;
  private final ResultCallback callback;

  DianLeInitCallback(DianLeAdListener owner, Context context, ResultCallback callback)
  {
    this.owner = owner;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void onResult(Object result)
  {
    // The answer is cast without a check, so it must be a List or null. loadLocalAds then takes
    // over the load and the caller's callback.
    this.owner.owner.tasks3 = (List) result;
    this.owner.owner.loadLocalAds(this.context, this.callback);
  }

  @Override
  public void onResult(int code, String msg)
  {
    // On failure the ads the platform already holds become its tasks.
    this.owner.owner.setTasks(this.owner.owner.ads);
    this.owner.owner.loading = false;
    if (this.callback != null)
      this.callback.onResult(code, msg);
  }
}
