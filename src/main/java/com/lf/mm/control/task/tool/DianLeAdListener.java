/*
 * Receives the DianLe SDK's ad list for one DianLeTask load. On success it parses the raw ads,
 * stores the filtered tasks in the owner's ads field and loads task records through
 * DianLeInitCallback. On failure it publishes an empty task list, reports error -9 and clears the
 * owner's loading flag.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

import com.hualfling.GetAdListListener;
import com.lf.mm.control.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

final class DianLeAdListener
  implements GetAdListListener
{
  private final Context appContext;
  private final ResultCallback callback;
  DianLeTask owner;

  DianLeAdListener(DianLeTask owner, Context paramContext, ResultCallback paramCallback)
  {
    this.owner = owner;
    this.appContext = paramContext;
    this.callback = paramCallback;
  }

  @Override
  public final void getAdListSucceeded(List rawAdInfoList)
  {
    List localList = this.owner.parseRawAds(rawAdInfoList);
    // true drops apps that are already installed from the built tasks.
    this.owner.ads = this.owner.buildAds(localList, true);
    TaskCenter.getInstance(this.appContext).loadTasks(new DianLeInitCallback(this, this.appContext, this.callback));
  }

  @Override
  public final void getAdListFailed(String errorMsg)
  {
    this.owner.setTasks(new ArrayList());
    if (this.callback != null)
      this.callback.onError(-9, errorMsg);
    // Cleared only after the error is reported, so start2 can begin a new load from here on.
    this.owner.loading = false;
  }


}
