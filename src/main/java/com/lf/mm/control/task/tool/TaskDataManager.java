/*
 * Process-wide singleton with two title lookups, filled by addTask and read by the getters. All
 * access is synchronized on the one instance. One map keys titles by package name. The other keys
 * them by the provider's name in lower case plus ':' plus the task id. getTitleBySource lowercases
 * its source the same way, so differences in case still match.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

import com.lf.mm.control.task.info.TaskInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the titles of the platforms' tasks, so third-party income records can be labelled:
 * by package name, and by source (the platform name, lower case) with task id.
 */
public final class TaskDataManager
{
  private static TaskDataManager instance;
  private final Map titlesByPackage = new HashMap();
  private final Map titlesBySource = new HashMap();

  private TaskDataManager(Context context)
  {
  }

  /**
   * The Context matters only on the first call; the constructor keeps nothing from it, and later
   * calls ignore it.
   */
  public static synchronized TaskDataManager getInstance(Context context)
  {
    if (instance == null)
      instance = new TaskDataManager(context);
    return instance;
  }

  public synchronized void addTask(TaskInfo task)
  {
    if (task == null)
      return;
    // A later task with the same package name overwrites the earlier title.
    if (task.getPackageName() != null)
      this.titlesByPackage.put(task.getPackageName(), task.getName());
    if ((task.getProvider() != null) && (task.getTaskId() != null))
      this.titlesBySource.put(task.getProvider().getName().toLowerCase() + ":" + task.getTaskId(), task.getName());
  }

  public synchronized String getTitleByPackage(String packageName)
  {
    return (String) this.titlesByPackage.get(packageName);
  }

  public synchronized String getTitleBySource(String source, String taskId)
  {
    if (source == null)
      return null;
    return (String) this.titlesBySource.get(source.toLowerCase() + ":" + taskId);
  }
}
