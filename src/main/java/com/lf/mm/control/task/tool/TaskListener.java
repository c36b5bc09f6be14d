package com.lf.mm.control.task.tool;

import java.util.List;

public abstract interface TaskListener
{
  public abstract void onStart();

  public abstract void onTasksLoaded(List tasks);

  public abstract void onFinish();

  public abstract void onTasksUpdated(List tasks);
}
