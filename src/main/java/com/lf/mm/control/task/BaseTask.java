/*
 * Base class for concrete tasks: each one is initialised, given a listener and a TaskItem through
 * setTask, and then runs through execute, calling performTask and finishTask around its work. A
 * static set of keys, each built from the task id followed by its sub-id, records which tasks are
 * running across every instance in the process. performTask fetches or reuses a TaskProgress from
 * TaskManager, runs one completion check, stores the progress back and records -1 (complete) or -2
 * (not yet). finishTask clears the key, unregisters loop tasks and saves the progress. setTask
 * must come first, because every key-based method reads task.
 */
package com.lf.mm.control.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.tool.TaskLooper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseTask {

  /**
   * Keys are the id and sub-id joined with no separator, so id 12 with sub-id 3 and id 1 with
   * sub-id 23 both give "123".
   */
  private static Set runningKeys = new HashSet();
  protected TaskItem task;
  protected Context context;
  private TaskProgress condition;
  private int resultCode;

  public BaseTask(Context context) {
    this.context = context;
  }

  /**
   * Takes milliseconds and truncates to whole units. For example, 59999 gives "59" plus the
   * seconds label, 150000 gives "2" plus the minutes label, and anything from 3600000 upward gives
   * a fixed phrase with no number.
   */
  public static String formatDuration(long duration) {
    String result;
    if (duration < 60000L) {
      result = duration / 1000L + "秒";
    }else{
      if(duration < 3600000L){
        result = duration / 60000L + "分钟";
      }else{
        result = "一段时间";
      }
    }
    return result;
  }

  public abstract void init(Context context);

  public abstract void setListener(TaskListener paramITaskListener);

  public abstract void execute();

  public void setTask(TaskItem task) {
    this.task = task;
  }

  /**
   * The progress object is cached in the field, so repeated calls keep advancing the same
   * instance. Each call runs checkComplete once, which adds one tick.
   */
  protected final TaskProgress performTask() {
    runningKeys.add(String.valueOf(task.getId()) + task.getSubId());
    if (condition == null)
      condition = TaskManager.getInstance(this.context).getProgress(task);
    condition.setTask(task);
    TaskManager manager = TaskManager.getInstance(this.context);
    boolean complete = condition.checkComplete();
    manager.putProgress(task.getId(), condition);
    if (complete) {
      this.resultCode = -1;
    } else {
      this.resultCode = -2;
    }

    if (this.task.isLoopTask()) {
      TaskLooper.getInstance(this.context).register(task);
    }
    return this.condition;
  }

  protected final void finishTask() {
    runningKeys.remove(String.valueOf(this.task.getId()) + this.task.getSubId());

    if (task.isLoopTask()) {
      TaskLooper.getInstance(this.context).unregister(task);
    }
    // Progress is saved only if performTask has run at least once on this instance.
    if (this.condition != null)
      TaskManager.getInstance(this.context).saveProgress(this.task, this.condition);
  }

  protected final boolean isRunning() {
    return runningKeys.contains(String.valueOf(this.task.getId()) + this.task.getSubId());
  }

  /**
   * Adds the same key as performTask without touching progress, so isRunning turns true before any
   * check is made.
   */
  protected final void markRunning() {
    runningKeys.add(String.valueOf(this.task.getId()) + this.task.getSubId());
  }

  protected final int getResultCode() {
    return this.resultCode;
  }

  protected final String[] getForegroundPackages() {
    ActivityManager manager = (ActivityManager)this.context.getSystemService("activity");
    // On API 21 and above, the package list of the first running process is returned. Below that,
    // the package of the top activity of the most recent task is returned. When nothing is found,
    // the result is an empty array.
    if (Build.VERSION.SDK_INT >= 21) {
      List apps = manager.getRunningAppProcesses();
      if ((apps != null) && (apps.size() > 0)) {
        ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo = (ActivityManager.RunningAppProcessInfo)apps.get(0);
        return localRunningAppProcessInfo.pkgList;
      }
    } else {
      List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
      if (runningTaskInfo.size() > 0) {
        return new String[] { ((ActivityManager.RunningTaskInfo)runningTaskInfo.get(0)).topActivity.getPackageName() };
      }
    }
    return new String[0];
  }
}
