/*
 * Callback interface for task loading. Implementers receive a signal when a round is done, the
 * loaded and updated task lists, and a signal when every source has failed.
 */
package com.lf.mm.control.task.tool;

import java.util.List;

public abstract interface TaskListener
{
  public abstract void onRoundDone();

  public abstract void onTasksLoaded(List tasks);

  public abstract void onAllFailed();

  public abstract void onTasksUpdated(List tasks);
}
