/*
 * Wraps a clicked task and reads from it on every call, with a fallback where a field is null.
 */
package com.lf.mm.control.task.tool;

import com.lf.mm.control.task.info.TaskItem;

/**
 * What ClickRecordStore keeps of one clicked task.
 */
final class RecordEntry
{
  private final TaskItem task;

  RecordEntry(ClickRecordStore store, TaskItem task)
  {
    this.task = task;
  }

  public String getId()
  {
    return this.task.getId();
  }

  public String getType()
  {
    return this.task.getType();
  }

  public String getName()
  {
    // A null name falls back to the title.
    return this.task.getName() != null ? this.task.getName() : this.task.getTitle();
  }

  public String getPackageName()
  {
    // A null package name falls back to the key.
    return this.task.getPackageName() != null ? this.task.getPackageName() : this.task.getKey();
  }
}
