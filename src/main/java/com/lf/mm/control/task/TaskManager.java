/*
 * Caches TaskProgress objects per task id behind one lock and backs them with a preferences file
 * of JSON strings. getProgress reads memory first, then the file, and only progress loaded from
 * the file enters the cache. saveProgress writes to both places, and finishTask clears both, so
 * the next getProgress starts fresh from the task.
 */
package com.lf.mm.control.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.lf.mm.control.task.info.TaskItem;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the TaskProgress (condition state) of each task, in memory by task id and saved as JSON
 * in the preferences "spf_task_progress_data".
 */
public final class TaskManager {
  private static TaskManager instance;
  private final Context context;
  private final Map progresses = new HashMap();

  private TaskManager(Context context) {
    // The application context is kept when there is one, so the singleton does not hold on to an
    // activity.
    this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
  }

  public static synchronized TaskManager getInstance(Context context) {
    if (instance == null)
      instance = new TaskManager(context);
    return instance;
  }

  private SharedPreferences getStore() {
    return this.context.getSharedPreferences("spf_task_progress_data", 0);
  }

  /**
   * The cached progress, else the saved one, else a new one built from the task.
   */
  public synchronized TaskProgress getProgress(TaskItem task) {
    TaskProgress progress = (TaskProgress) this.progresses.get(task.getId());
    if (progress != null)
      return progress;
    String saved = getStore().getString(task.getId(), null);
    if (saved != null) {
      try {
        progress = new TaskProgress(this.context, new JSONObject(saved));
        this.progresses.put(task.getId(), progress);
        return progress;
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    // A fresh progress is not cached, so until putProgress or saveProgress runs, each call returns
    // a new object; a corrupt saved string also lands here.
    return new TaskProgress(this.context, task);
  }

  public synchronized void putProgress(String taskId, TaskProgress progress) {
    this.progresses.put(taskId, progress);
  }

  public synchronized void saveProgress(TaskItem task, TaskProgress progress) {
    this.progresses.put(task.getId(), progress);
    try {
      // commit writes synchronously while the lock is held.
      getStore().edit().putString(task.getId(), progress.toJson().toString()).commit();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public synchronized void finishTask(TaskItem task) {
    this.progresses.remove(task.getId());
    getStore().edit().remove(task.getId()).commit();
  }
}
