/*
 * Links the record load to the CPC ad request, and clears the owner's loading flag on every path
 * that ends the load here.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

import com.lf.mm.control.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's third-party records are loaded: CPC ads are requested next (the records tell which
 * ads were already done).
 */
final class CpcInitCallback implements ResultCallback
{
  private final CpcTask owner;
  private final Context context;
  private final ResultCallback callback;

  CpcInitCallback(CpcTask owner, Context context, ResultCallback callback)
  {
    this.owner = owner;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void onResult(Object result)
  {
    // A non-list answer counts as no records. The records are stored before the ad request so that
    // parsing can consult them.
    this.owner.tasks2 = result instanceof List ? (List) result : new ArrayList();
    try
    {
      this.owner.requestCpcAds(this.context, this.callback);
    }
    catch (Exception e)
    {
      // A throw from the request ends the load with code -1 and the message "load failed", instead
      // of leaving loading set.
      this.owner.loading = false;
      if (this.callback != null)
        this.callback.onResult(-1, "加载失败");
    }
  }

  @Override
  public void onResult(int code, String msg)
  {
    this.owner.loading = false;
    if (this.callback != null)
      this.callback.onResult(code, msg);
  }
}
