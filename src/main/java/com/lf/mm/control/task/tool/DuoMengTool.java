/*
 * Registers the platform with no task list of its own. Each start re-checks the SDK class,
 * switches the home wall on or off to match, and then reports success.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.TaskDuoMengWall;
import com.lf.mm.control.task.info.TaskItem;

import java.util.ArrayList;

/**
 * Platform of the 多盟 (DuoMeng, cn.dow.android.DOW) offer wall. Its offers are steps of home
 * tasks (TaskDuoMengWall); starting the platform enables the wall for this round when the SDK is
 * there.
 */
public final class DuoMengTool extends AbstractTaskPlatform
{

  public DuoMengTool(Context context)
  {
    super(context);
  }

  @Override
  public final int getPriority()
  {
    return 2;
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
    // Checked on every start, so a build without the SDK class leaves the wall disabled.
    TaskDuoMengWall.setEnabled(isInstalled());
    // Empty because the offers are shown as home task steps, not as platform tasks.
    setTasks(new ArrayList());
    if (callback != null)
      callback.onResult(Boolean.valueOf(true));
  }

  @Override
  public final boolean isInstalled()
  {
    try
    {
      Class.forName("cn.dow.android.DOW");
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
    return "DuoMeng";
  }
}
