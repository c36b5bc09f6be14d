/*
 * Receives the outcome of one load started by TaskControlManager.addListener. Each delivered list
 * goes through handleLoadedTasks. Both end events clear refreshing, tell every waiting
 * TaskDataListener how the round ended and start a fresh listener list. A completed round also
 * saves the refresh time that RefreshCheckRunnable checks and records the task count on selected
 * install days.
 */
package com.lf.mm.control;

import android.content.SharedPreferences;

import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.task.tool.TaskListener;
import com.fentalix.tool.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class TaskLoadCallback
  implements TaskListener
{
  private TaskControlManager manager;

  TaskLoadCallback(TaskControlManager paramTaskControlManager)
  {
    this.manager = paramTaskControlManager;
  }

  @Override
  public final void onAllFailed()
  {
    // This path clears loaded and reports onFailed to the listeners.
    this.manager.refreshing = false;
    this.manager.loaded = false;
    Iterator localIterator = this.manager.listeners.iterator();
    while (localIterator.hasNext())
    {
      TaskDataListener localTaskDataListener = (TaskDataListener)localIterator.next();
      localTaskDataListener.onFailed();
    }
    // The fresh list drops the listeners that were just told, so the next load reaches only
    // listeners added after this.
    this.manager.listeners = new ArrayList();
  }

  @Override
  public final void onRoundDone()
  {
    this.manager.refreshing = false;
    this.manager.loaded = true;
    // addListener now ignores calls until RefreshCheckRunnable clears finished for a timed
    // refresh.
    this.manager.finished = true;
    Iterator localIterator = this.manager.listeners.iterator();
    while (localIterator.hasNext())
    {
      TaskDataListener localTaskDataListener = (TaskDataListener)localIterator.next();
      localTaskDataListener.onCompleted();
    }
    this.manager.listeners = new ArrayList();
    SharedPreferences.Editor localEditor = TaskControlManager.sContext.getSharedPreferences("spf_task_info", 0).edit();
    localEditor.putLong("spf_task_key_last_refresh_time", System.currentTimeMillis());
    localEditor.commit();
    // Install days are counted from 1 here, so getInstallDays 0 gives day 1. Events go out for
    // days 1 to 10 and for days 15, 20 and 25, each with the current task count.
    int i = TaskControlManager.getInstallDays() + 1;
    if ((i <= 10) && (i > 0))
      PushBean.recordOnceEvent(TaskControlManager.sContext, TaskControlManager.sContext.getString(R.string(TaskControlManager.sContext, "user_task_num_day_" + i)), "" + this.manager.tasks.size());
    else if (i == 15)
      PushBean.recordOnceEvent(TaskControlManager.sContext, TaskControlManager.sContext.getString(R.string(TaskControlManager.sContext, "user_task_num_day_15")), "" + this.manager.tasks.size());
    else if (i == 20)
      PushBean.recordOnceEvent(TaskControlManager.sContext, TaskControlManager.sContext.getString(R.string(TaskControlManager.sContext, "user_task_num_day_20")), "" + this.manager.tasks.size());
    else if (i == 25)
      PushBean.recordOnceEvent(TaskControlManager.sContext, TaskControlManager.sContext.getString(R.string(TaskControlManager.sContext, "user_task_num_day_25")), "" + this.manager.tasks.size());
  }

  @Override
  public final void onTasksLoaded(List paramList)
  {
    TaskControlManager.handleLoadedTasks(this.manager, paramList);
  }

  /**
   * An updated list takes the same path as the first one, so it is filtered again and listeners
   * are told again.
   */
  @Override
  public final void onTasksUpdated(List paramList)
  {
    TaskControlManager.handleLoadedTasks(this.manager, paramList);
  }
}
