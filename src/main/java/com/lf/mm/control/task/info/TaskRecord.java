/*
 * Builds an immutable record from one JSON object of the records list; each field is read once in
 * the constructor and afterwards only returned.
 */
package com.lf.mm.control.task.info;

import org.json.JSONObject;

/**
 * A third-party task step the user already did, as the server lists it
 * (getOtherTaskList.json): the platform key (package name or landing url), the step type and
 * stage, and when it was done ("yyyy-MM-dd HH:mm:ss").
 */
public final class TaskRecord
{
  private final String key;
  private final String type;
  private final String packageName;
  private final String stageId;
  private final String time;
  private final String createTime;

  /**
   * Key, type, package name and stage id default to an empty string when their key is absent, so
   * they are never null. Time is null when "time" is absent, and createTime falls back to time, so
   * a record without "create_time" reports the same string for both.
   */
  public TaskRecord(JSONObject json)
  {
    this.key = json.optString("key", "");
    this.type = json.optString("type", "");
    this.packageName = json.optString("package_name", "");
    this.stageId = json.optString("stage_id", "");
    this.time = json.optString("time", null);
    this.createTime = json.optString("create_time", this.time);
  }

  public String getKey()
  {
    return this.key;
  }

  public String getType()
  {
    return this.type;
  }

  public String getPackageName()
  {
    return this.packageName;
  }

  public String getStageId()
  {
    return this.stageId;
  }

  public String getTime()
  {
    return this.time;
  }

  public String getCreateTime()
  {
    return this.createTime;
  }
}
