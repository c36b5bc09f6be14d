/*
 * Registers a platform that offers no tasks of its own. Starting it yields an empty list and
 * success, and isInstalled only checks whether the SDK class is on the classpath.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.TaskListener;
import com.lf.mm.control.task.info.TaskItem;

import java.util.ArrayList;

/**
 * Platform of the 点入 (DianRu, com.yql.dr.sdk.DRSdk) offers. The SDK here only knows the user;
 * it starts no offer, so a task handed to this platform fails with a notice to its listener.
 */
public final class DianRuTool extends AbstractTaskPlatform
{
  /**
   * Set through setListener and read only by startTask.
   */
  private TaskListener listener;

  public DianRuTool(Context context)
  {
    super(context);
  }

  @Override
  public final int getPriority()
  {
    return 1;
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
    setTasks(new ArrayList());
    if (callback != null)
      callback.onResult(Boolean.valueOf(true));
  }

  @Override
  public final boolean isInstalled()
  {
    try
    {
      // Loading the class by name detects the SDK without a compile-time reference to it.
      Class.forName("com.yql.dr.sdk.DRSdk");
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
    return "DianRu";
  }

  public final void setListener(TaskListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void startTask(TaskItem task)
  {
    // With no listener set, the task is silently ignored. Otherwise the listener gets an error
    // saying that these tasks are unavailable for now.
    if (this.listener != null)
      this.listener.onError(task, "点入任务暂不可用");
  }
}
