/*
 * A singleton that writes the JSON of TaskItem.toJson into a file named by the step id, inside
 * PushBean's record directory.
 */
package com.lf.mm.control.task;

import android.content.Context;

import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.task.info.TaskItem;

import java.io.File;

/**
 * Saves a task record as JSON in PushBean.getOmissRecordDir, named by the task id; TaskDownload
 * reports these records again and PushBean.loadTaskRecords reads them back.
 */
public final class TaskStore {
  private static TaskStore instance;
  private final Context context;

  private TaskStore(Context context) {
    this.context = context;
  }

  public static synchronized TaskStore getInstance(Context context) {
    if (instance == null)
      instance = new TaskStore(context);
    return instance;
  }

  public void saveTask(TaskItem task) {
    // Without an id there is no file name, so nothing is saved.
    if (task.getId() == null)
      return;
    try {
      File dir = PushBean.getOmissRecordDir(this.context);
      dir.mkdirs();
      PushBean.writeStringToFile(task.toJson().toString(), new File(dir, task.getId()), false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
