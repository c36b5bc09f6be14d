/*
 * Stores one sign-in task at a time in private preferences. record overwrites the task id, step id
 * and start time, getRecordedId reads back the step id, and clear empties the file.
 */
package com.lf.mm.control.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.lf.mm.control.task.info.TaskItem;

/**
 * Remembers the sign-in task whose check is running (preferences "spf_task_state"), so a later
 * process knows a check was cut off.
 */
public final class TaskStateRecorder {
  private static TaskStateRecorder instance;
  private final SharedPreferences store;

  private TaskStateRecorder(Context context) {
    this.store = context.getSharedPreferences("spf_task_state", 0);
  }

  public static synchronized TaskStateRecorder getInstance(Context context) {
    if (instance == null)
      instance = new TaskStateRecorder(context);
    return instance;
  }

  public void record(TaskItem task) {
    // The start time is wall-clock milliseconds, and commit writes before record returns.
    this.store.edit().putString("task_id", task.getTaskId()).putString("id", task.getId())
        .putLong("start_time", System.currentTimeMillis()).commit();
  }

  String getRecordedId() {
    return this.store.getString("id", null);
  }

  void clear() {
    this.store.edit().clear().commit();
  }
}
