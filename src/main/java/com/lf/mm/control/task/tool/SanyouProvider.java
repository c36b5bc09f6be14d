/*
 * Task platform that contributes no tasks of its own. start2 sets an empty list and reports,
 * through the callback, whether the offer-wall SDK class can be loaded. Its stage hooks do
 * nothing, and queryStatus only reads the status already held on the TaskItem.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskItem;

import java.util.ArrayList;

/**
 * Platform of the 三有 (YouMi, aga.fdf.grd.os) offer wall. The SDK opens and downloads offers one
 * by one and lists none, so the platform itself brings no tasks; its offers reach the app as
 * steps of home tasks.
 */
public final class SanyouProvider extends AbstractTaskPlatform
{

  public SanyouProvider(Context context)
  {
    super(context);
  }

  @Override
  public final int getPriority()
  {
    return 3;
  }

  @Override
  public final void onStageStart(TaskItem stage)
  {
  }

  @Override
  public final void onStageEnd(TaskItem stage)
  {
  }

  @Override
  public final void start2(Context context, ResultCallback callback)
  {
    // The empty list is set before calling back, so callers see a loaded, empty task set even when
    // the SDK is absent.
    setTasks(new ArrayList());
    if (callback != null)
      callback.onResult(Boolean.valueOf(isInstalled()));
  }

  @Override
  public final boolean isInstalled()
  {
    try
    {
      // Presence is probed by class name, so the check needs no compile-time link to the SDK.
      // Class.forName with one argument also initialises the class if it is found.
      Class.forName("aga.fdf.grd.os.df.DiyOfferWallManager");
      return true;
    }
    catch (ClassNotFoundException e)
    {
      return false;
    }
  }

  @Override
  public final String getName()
  {
    return "Sanyou";
  }

  /**
   * Download state of an offer step (-3 when its apk is complete).
   */
  public static int queryStatus(TaskItem task)
  {
    return task.getStatus();
  }
}
