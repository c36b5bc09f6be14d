/*
 * A serializable data holder for one step, with a JSON form for saved records and many alias
 * getters and setters that share the same fields. Several getters fall back along a chain:
 * getTaskId to the parent TaskInfo, getKey to getTaskId, and getMoneyText from reward to income to
 * "0". The counting methods combine limit, doneCount and finished, and the sign-in checks combine
 * the installed app, the last completion day and signState. execute replaces the entry and submits
 * the step again through TaskControlManager.
 */
package com.lf.mm.control.task.info;

import android.content.Context;

import com.lf.controler.tools.ApkUtil;
import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.task.tool.AbstractTaskPlatform;
import com.fentalix.controler.tools.entry.intent.IntentEntry;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One step (sub-task) of a TaskInfo: download, sign-in, share, praise... Filled from the task's
 * IntentEntry or by the platform adapters; the getters of several spellings read the same fields.
 * status is the download state: -1 not downloaded, -2 downloading, -3 downloaded.
 */
public class TaskItem implements Serializable
{
  private String id;
  private String taskId;
  private String mainTaskId;
  private String entranceId;
  private String key;
  private String type;
  private String taskType;
  private String typeStatus;
  private String title;
  private String name;
  private String taskName;
  private String subName;
  private String subTitle;
  private String label;
  private String summary;
  private String description;
  private String detail;
  private String extraInfo;
  private String image;
  private String icon;
  private String appName;
  private String packageName;
  private String version;
  private String downloadUrl;
  private String fileSize;
  private String cate;
  private String content;
  private String remark;
  private String extra;
  private String reward;
  private String income;
  private String buttonText;
  private String finishTip;
  private String toastError;
  private String stageId;
  private String action;
  private String timeLimit;
  private String progress;
  /**
   * status starts at -1 (not downloaded). enabled and visible start true, so a new step is offered
   * until told otherwise.
   */
  private int status = -1;
  private int limit;
  private int priority;
  private int dayInterval;
  private int signCount;
  private int stepCount;
  private int doneCount;
  private int signState;
  /**
   * The run time in milliseconds, set through setRunTime and read by getNeedTime, isLoopTask and
   * WebReadTask.
   */
  private long needTime;
  private long time;
  /**
   * prepareTime is 0 until prepare runs, and it is neither copied nor saved.
   */
  private long prepareTime;
  private Date lastCompleteTime;
  private Date publishTime;
  private boolean finished;
  private boolean enabled = true;
  private boolean visible = true;
  /**
   * The entry is transient, so after Java deserialization it is null and every getter that reads
   * an intent extra returns null (getDayNumber returns 1).
   */
  private transient IntentEntry entry;
  /**
   * The parent supplies the fallbacks for getTaskId, getTaskIcon and the Platform view.
   */
  private TaskInfo parent;

  public TaskItem()
  {
  }

  /**
   * Reads what toJson() writes (task records saved by TaskStore).
   */
  public TaskItem(JSONObject json)
  {
    // Only the fields toJson writes are read back, and everything else keeps its default. A
    // reloaded step therefore has status -1, limit 0 (one completion), and no entry or parent.
    // optString with a null fallback turns a missing key into null.
    this.id = json.optString("id", null);
    this.taskId = json.optString("task_id", null);
    this.entranceId = json.optString("entrance_id", null);
    this.key = json.optString("key", null);
    this.type = json.optString("type", null);
    this.typeStatus = json.optString("type_status", null);
    this.name = json.optString("name", null);
    this.title = json.optString("title", null);
    this.packageName = json.optString("package_name", null);
    this.version = json.optString("version", null);
    this.reward = json.optString("reward", null);
    this.income = json.optString("income", null);
    this.extra = json.optString("extra", null);
    // Example: done_count 1 with the default limit makes isFinished true even when finished is
    // false.
    this.doneCount = json.optInt("done_count", 0);
    this.finished = json.optBoolean("finished", false);
    // A value of 0 means never completed and leaves lastCompleteTime null, matching toJson, which
    // writes complete_time only for a set date.
    long completeTime = json.optLong("complete_time", 0L);
    if (completeTime > 0L)
      this.lastCompleteTime = new Date(completeTime);
  }

  /**
   * Copy of another step; the parent task and the entry are shared.
   */
  public TaskItem(TaskItem other)
  {
    // Fields are copied by reference, so the copy shares the Date objects, the entry and the
    // parent; prepareTime is not copied and starts at 0.
    this.id = other.id;
    this.taskId = other.taskId;
    this.mainTaskId = other.mainTaskId;
    this.entranceId = other.entranceId;
    this.key = other.key;
    this.type = other.type;
    this.taskType = other.taskType;
    this.typeStatus = other.typeStatus;
    this.title = other.title;
    this.name = other.name;
    this.taskName = other.taskName;
    this.subName = other.subName;
    this.subTitle = other.subTitle;
    this.label = other.label;
    this.summary = other.summary;
    this.description = other.description;
    this.detail = other.detail;
    this.extraInfo = other.extraInfo;
    this.image = other.image;
    this.icon = other.icon;
    this.appName = other.appName;
    this.packageName = other.packageName;
    this.version = other.version;
    this.downloadUrl = other.downloadUrl;
    this.fileSize = other.fileSize;
    this.cate = other.cate;
    this.content = other.content;
    this.remark = other.remark;
    this.extra = other.extra;
    this.reward = other.reward;
    this.income = other.income;
    this.buttonText = other.buttonText;
    this.finishTip = other.finishTip;
    this.toastError = other.toastError;
    this.stageId = other.stageId;
    this.action = other.action;
    this.timeLimit = other.timeLimit;
    this.progress = other.progress;
    this.status = other.status;
    this.limit = other.limit;
    this.priority = other.priority;
    this.dayInterval = other.dayInterval;
    this.signCount = other.signCount;
    this.stepCount = other.stepCount;
    this.doneCount = other.doneCount;
    this.signState = other.signState;
    this.needTime = other.needTime;
    this.time = other.time;
    this.lastCompleteTime = other.lastCompleteTime;
    this.publishTime = other.publishTime;
    this.finished = other.finished;
    this.enabled = other.enabled;
    this.visible = other.visible;
    this.entry = other.entry;
    this.parent = other.parent;
  }

  public JSONObject toJson() throws JSONException
  {
    JSONObject json = new JSONObject();
    // JSONObject.put with a null value removes the key, so null fields are simply left out of the
    // record.
    json.put("id", this.id);
    // getTaskId is written rather than the field, so a step whose task id lives only in its parent
    // still saves it.
    json.put("task_id", getTaskId());
    json.put("entrance_id", this.entranceId);
    json.put("key", this.key);
    json.put("type", this.type);
    json.put("type_status", this.typeStatus);
    json.put("name", this.name);
    json.put("title", this.title);
    json.put("package_name", this.packageName);
    json.put("version", this.version);
    json.put("reward", this.reward);
    json.put("income", this.income);
    json.put("extra", this.extra);
    json.put("done_count", this.doneCount);
    json.put("finished", this.finished);
    if (this.lastCompleteTime != null)
      json.put("complete_time", this.lastCompleteTime.getTime());
    return json;
  }

  /**
   * Platform of a step, seen through its parent task: name is the channel ("自家", "点乐",
   * "三有", "万普", "多盟", "晒钂"), tool the provider, tasks the parent's steps.
   */
  public static class Platform implements Serializable
  {
    private final TaskInfo task;

    Platform(TaskInfo task)
    {
      this.task = task;
    }

    public String getName()
    {
      // No parent, or a parent without a channel, yields "无".
      if ((this.task == null) || (this.task.getChannel() == null))
        return "无";
      return this.task.getChannel();
    }

    public AbstractTaskPlatform getTool()
    {
      return this.task == null ? null : this.task.getProvider();
    }

    public List getTasks()
    {
      // Without a parent, a new empty list is returned on each call.
      return this.task == null ? new ArrayList() : this.task.getSubTasks();
    }
  }

  /**
   * Where a side task came from (its platform's channel name).
   */
  public static class Source implements Serializable
  {
    private final String sourceName;

    Source(String sourceName)
    {
      this.sourceName = sourceName;
    }

    public String getSourceName()
    {
      return this.sourceName;
    }
  }

  public String getId()
  {
    return this.id;
  }

  public String getSubId()
  {
    return this.id;
  }

  public String getGroupId()
  {
    return getTaskId();
  }

  /**
   * Key of the per-task progress flag ("spf_task_progress"): the platform key, else the task id.
   */
  public String getKey()
  {
    // Example: key null and task id "12" give "12"; both null give null.
    if (this.key != null)
      return this.key;
    return getTaskId();
  }

  public String getTaskKey()
  {
    return getKey();
  }

  public String getType()
  {
    return this.type;
  }

  public String getTypeId()
  {
    return this.type;
  }

  /**
   * Income type reported for this step: the status set on submission ("5", "20", "90"), else
   * the step type.
   */
  public String getTypeStatus()
  {
    // Until setStatus(String) runs, this returns the step type, for example "10".
    if (this.typeStatus != null)
      return this.typeStatus;
    return this.type;
  }

  public String getTaskType()
  {
    if (this.taskType != null)
      return this.taskType;
    return this.type;
  }

  public String getTitle()
  {
    return this.title;
  }

  public String getName()
  {
    return this.name;
  }

  public String getLabel()
  {
    if (this.label != null)
      return this.label;
    // income records of other platforms and friends set only the name
    return this.title != null ? this.title : this.name;
  }

  public String getAppName()
  {
    // Falls back to the name, as getTaskName does.
    if (this.appName != null)
      return this.appName;
    return this.name;
  }

  public String getTaskName()
  {
    if (this.taskName != null)
      return this.taskName;
    return this.name;
  }

  public String getPackageName()
  {
    return this.packageName;
  }

  public String getVersion()
  {
    return this.version;
  }

  public String getDownloadUrl()
  {
    return this.downloadUrl;
  }

  public String getEntranceId()
  {
    if (this.entranceId != null)
      return this.entranceId;
    // Without its own entrance id, the step id is used.
    return this.id;
  }

  public String getTaskId()
  {
    if (this.taskId != null)
      return this.taskId;
    // Without its own task id, a step borrows the parent's; with neither, the result is null.
    return this.parent == null ? null : this.parent.getTaskId();
  }

  public String getMainTaskId()
  {
    if (this.mainTaskId != null)
      return this.mainTaskId;
    // Falls back through getTaskId, so possibly to the parent's id.
    return getTaskId();
  }

  public String getSideTaskId()
  {
    return this.id;
  }

  public String getTaskIcon()
  {
    if (this.icon != null)
      return this.icon;
    // The step's own icon comes first, then the parent's.
    return this.parent == null ? null : this.parent.getIcon();
  }

  public String getTaskIncome()
  {
    return getMoneyText();
  }

  public String getTaskTip()
  {
    // Read from the entry's intent extras on each call, so the result changes when execute sets a
    // new entry.
    return getEntryExtra("task_tip");
  }

  public String getConditions()
  {
    return getEntryExtra("condition");
  }

  /**
   * Money of the step as text: the reward, else the income, else "0".
   */
  public String getMoneyText()
  {
    // Example: reward null and income "0.5" give "0.5"; both null give "0".
    if (this.reward != null)
      return this.reward;
    if (this.income != null)
      return this.income;
    return "0";
  }

  public String getMoney()
  {
    return getMoneyText();
  }

  public String getIncome()
  {
    // Unlike getMoneyText, income wins over reward here.
    if (this.income != null)
      return this.income;
    return getMoneyText();
  }

  public String getReward()
  {
    return getMoneyText();
  }

  public String getValue()
  {
    return getMoneyText();
  }

  /**
   * Day ("yyyy/MM/dd") of the last completion, null when never done.
   */
  public String getDate()
  {
    if (this.lastCompleteTime == null)
      return null;
    // A new formatter in the default locale and time zone is made on each call, so the day follows
    // the device's zone.
    return new SimpleDateFormat("yyyy/MM/dd").format(this.lastCompleteTime);
  }

  public String getDoneDateText()
  {
    return getDate();
  }

  public String getLastSignDate()
  {
    return getDate();
  }

  public String getContent()
  {
    return this.content;
  }

  public String getRemark()
  {
    return this.remark;
  }

  public String getStageId()
  {
    return this.stageId;
  }

  public String getExtra()
  {
    return this.extra;
  }

  /**
   * "platform:m1;m2" when the step goes through the markets named m1, m2.
   */
  public String getPlatformSpec()
  {
    return this.extraInfo;
  }

  public String getOfferId()
  {
    return this.id;
  }

  public String getAdId()
  {
    return this.id;
  }

  public String getItemId()
  {
    return this.id;
  }

  public String getTimeLimit()
  {
    return this.timeLimit;
  }

  /**
   * Download progress text such as "45%", null while unknown.
   */
  public String getProgress()
  {
    return this.progress;
  }

  public void setProgress(String progress)
  {
    this.progress = progress;
  }

  public int getStatus()
  {
    return this.status;
  }

  /**
   * Day of a day-step task on which this step is due (intent extra "day", 1 when absent).
   */
  public int getDayNumber()
  {
    String day = getEntryExtra("day");
    if (day != null)
    {
      try
      {
        // Example: "3 " trims to 3, while "x" falls through to 1. Zero and negative numbers are
        // returned as parsed.
        return Integer.parseInt(day.trim());
      }
      catch (NumberFormatException e)
      {
      }
    }
    return 1;
  }

  public int getIntervalDays()
  {
    return this.dayInterval;
  }

  public int getDayInterval()
  {
    return this.dayInterval;
  }

  public int getNeedTime()
  {
    // The long is narrowed to int, so only values up to Integer.MAX_VALUE come back unchanged.
    return (int) this.needTime;
  }

  public int getCompleteCount()
  {
    return this.doneCount;
  }

  /**
   * limit -1 means no cap; an unset limit means once.
   */
  public int getMaxCompleteCount()
  {
    // Examples: limit 3 gives 3, 0 gives 1, -1 gives Integer.MAX_VALUE, and -5 gives 1.
    if (this.limit == -1)
      return Integer.MAX_VALUE;
    return this.limit > 0 ? this.limit : 1;
  }

  public int getDoneCount()
  {
    return this.doneCount;
  }

  public int getSignCount()
  {
    return this.signCount;
  }

  public int getSignState()
  {
    return this.signState;
  }

  public Object getAdData()
  {
    return this.extra;
  }

  public Object getPayload()
  {
    return this.extra;
  }

  public TaskInfo getTask()
  {
    return this.parent;
  }

  public TaskInfo getTaskInfo()
  {
    return this.parent;
  }

  public TaskInfo getInfo()
  {
    return this.parent;
  }

  public TaskInfo getParent()
  {
    return this.parent;
  }

  public IntentEntry getEntry()
  {
    return this.entry;
  }

  public IntentEntry getIntentEntry()
  {
    return this.entry;
  }

  public IntentEntry getTarget()
  {
    return this.entry;
  }

  public IntentEntry getCategory()
  {
    return this.entry;
  }

  public IntentEntry getAction()
  {
    return this.entry;
  }

  public Platform getPlatform()
  {
    // A new Platform view is built on each call; it reads the parent when asked, so later changes
    // to the parent show through.
    return new Platform(this.parent);
  }

  public Platform getApp()
  {
    return getPlatform();
  }

  public Source getTaskSource()
  {
    // The source name is taken once, when the Source is built.
    return new Source(getPlatform().getName());
  }

  /**
   * Finished when marked so or paid as often as it may be (a one-time step once its income was
   * granted, before the caller marks it).
   */
  public boolean isFinished()
  {
    // Example: with limit unset and doneCount 1, 1 >= 1, so the step is finished. With limit -1,
    // only the flag ends the step.
    return (this.finished) || (this.doneCount >= getMaxCompleteCount());
  }

  public boolean isCompleted()
  {
    return isFinished();
  }

  public boolean isDone()
  {
    return isFinished();
  }

  /**
   * A step that counts time spent in its app is watched by TaskLooper.
   */
  public boolean isLoopTask()
  {
    // Needs both a positive run time and a non-empty package; isSimpleTask is the negation of the
    // package half alone.
    return (this.needTime > 0L) && (this.packageName != null) && (!"".equals(this.packageName));
  }

  /**
   * No app belongs to the step (nothing to install).
   */
  public boolean isSimpleTask()
  {
    return (this.packageName == null) || ("".equals(this.packageName));
  }

  public boolean isAvailable(Context context)
  {
    // The context is not used, and a disabled step is never available, whatever its counts.
    return (this.enabled) && (!this.finished) && (this.doneCount < getMaxCompleteCount());
  }

  public boolean isInstalled(Context context)
  {
    // A step without a package is never installed, and ApkUtil is not asked.
    return (!isSimpleTask()) && (ApkUtil.isInstall(context, this.packageName));
  }

  /**
   * A sign-in step can be done when its app is installed and it was not signed today, or signed
   * today without its income granted yet (sign state 0), as SignTask checks it.
   */
  public boolean isSignable(Context context)
  {
    if (!isInstalled(context))
      return false;
    // Today comes from PushBean.currentDate, formatted like getLastSignDate so the two strings
    // compare.
    String today = new SimpleDateFormat("yyyy/MM/dd").format(PushBean.currentDate(context));
    // Example: a last completion yesterday gives true, and completed today with signState 1
    // (setChecked(true)) gives false. Never completed gives null, which never equals today, so the
    // result is true.
    return (!today.equals(getLastSignDate())) || (this.signState == 0);
  }

  public boolean canSubmit(Context context)
  {
    if (this.finished)
      return false;
    // Install steps (type "10") need only the app installed, and every other type goes through the
    // sign-in check. Either way, a step without a package cannot be submitted.
    if ("10".equals(this.type))
      return isInstalled(context);
    return isSignable(context);
  }

  /**
   * Marks the start of a run (SignTask calls it again right before its check starts).
   */
  public void prepare()
  {
    // Wall-clock milliseconds; calling it again overwrites the earlier start.
    this.prepareTime = System.currentTimeMillis();
  }

  public long getPrepareTime()
  {
    return this.prepareTime;
  }

  /**
   * Runs the step again with another entry.
   */
  public void execute(IntentEntry entry)
  {
    this.entry = entry;
    TaskControlManager manager = TaskControlManager.getInstance();
    // Without a TaskControlManager instance, the new entry is kept but nothing is submitted.
    if (manager != null)
      manager.submitTask(this);
  }

  private String getEntryExtra(String name)
  {
    // A null entry or intent gives null rather than an exception.
    if ((this.entry == null) || (this.entry.getIntent() == null))
      return null;
    return this.entry.getIntent().getStringExtra(name);
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setTaskId(String taskId)
  {
    this.taskId = taskId;
  }

  public void setMainTaskId(String id)
  {
    this.mainTaskId = id;
  }

  public void setEntranceId(String id)
  {
    this.entranceId = id;
  }

  public void setKey(String key)
  {
    this.key = key;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  public void setTaskType(String type)
  {
    this.taskType = type;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setTaskName(String name)
  {
    this.taskName = name;
  }

  public void setSubName(String name)
  {
    this.subName = name;
  }

  public void setSubTitle(String subTitle)
  {
    this.subTitle = subTitle;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  public void setSummary(String summary)
  {
    this.summary = summary;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public void setDetail(String detail)
  {
    this.detail = detail;
  }

  public void setExtraInfo(String info)
  {
    this.extraInfo = info;
  }

  public void setImage(String url)
  {
    this.image = url;
  }

  public void setIcon(String url)
  {
    this.icon = url;
  }

  public void setAppName(String name)
  {
    this.appName = name;
  }

  public void setPackageName(String packageName)
  {
    this.packageName = packageName;
  }

  public void setVersion(String version)
  {
    this.version = version;
  }

  /**
   * Writes the same field as setVersion.
   */
  public void setVer(String ver)
  {
    this.version = ver;
  }

  public void setDownloadUrl(String url)
  {
    this.downloadUrl = url;
  }

  public void setFileSize(String size)
  {
    this.fileSize = size;
  }

  public void setCate(String cate)
  {
    this.cate = cate;
  }

  public void setContent(String content)
  {
    this.content = content;
  }

  public void setRemark(String remark)
  {
    this.remark = remark;
  }

  public void setExtra(String extra)
  {
    this.extra = extra;
  }

  public void setReward(String reward)
  {
    this.reward = reward;
  }

  public void setIncome(String income)
  {
    this.income = income;
  }

  public void setButtonText(String text)
  {
    this.buttonText = text;
  }

  public void setFinishTip(String tip)
  {
    this.finishTip = tip;
  }

  public void setToastError(String msg)
  {
    this.toastError = msg;
  }

  public void setStageId(String id)
  {
    this.stageId = id;
  }

  public void setAction(String action)
  {
    this.action = action;
  }

  public void setTimeLimit(String limit)
  {
    this.timeLimit = limit;
  }

  public void setTimeLimit(long limit)
  {
    // Stored as decimal text, so for 60000 getTimeLimit returns "60000".
    this.timeLimit = String.valueOf(limit);
  }

  /**
   * The income type to report for this submission ("5" install, "20" sign-in, "90" praise).
   */
  public void setStatus(String status)
  {
    // This overload writes typeStatus, not status; the int overloads below write the download
    // status.
    this.typeStatus = status;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

  /**
   * setStatus(int), setDownloadState and setResultCode all write the same status field, so the
   * last call wins.
   */
  public void setDownloadState(int state)
  {
    this.status = state;
  }

  public void setResultCode(int code)
  {
    this.status = code;
  }

  public void setLimit(int limit)
  {
    this.limit = limit;
  }

  public void setPriority(int priority)
  {
    this.priority = priority;
  }

  public void setDayInterval(int days)
  {
    this.dayInterval = days;
  }

  public void setSignCount(int count)
  {
    this.signCount = count;
  }

  public void setStepCount(int count)
  {
    this.stepCount = count;
  }

  public void setDoneCount(int count)
  {
    this.doneCount = count;
  }

  public void setCompleteCount(int count)
  {
    this.doneCount = count;
  }

  /**
   * Milliseconds; a positive value together with a package makes the step a loop task.
   */
  public void setRunTime(long millis)
  {
    this.needTime = millis;
  }

  public void setTime(long millis)
  {
    this.time = millis;
  }

  public void setCompleteTime(Date date)
  {
    this.lastCompleteTime = date;
  }

  public void setLastCompleteTime(Date date)
  {
    this.lastCompleteTime = date;
  }

  /**
   * setCompleteTime, setLastCompleteTime and setDoneDate all set the day read by getDate and by
   * the sign-in check.
   */
  public void setDoneDate(Date date)
  {
    this.lastCompleteTime = date;
  }

  public void setPublishTime(Date date)
  {
    this.publishTime = date;
  }

  public void setFinished(boolean finished)
  {
    this.finished = finished;
  }

  public void setDone(boolean done)
  {
    this.finished = done;
  }

  /**
   * The income of the step was granted (sign state 1).
   */
  public void setChecked(boolean checked)
  {
    // false stores 0, which isSignable reads as signed but not yet paid.
    this.signState = checked ? 1 : 0;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  public void setEntry(IntentEntry entry)
  {
    this.entry = entry;
  }

  public void setTask(TaskInfo task)
  {
    // setTask, setTaskInfo, setInfo and setParent all set the same parent.
    this.parent = task;
  }

  public void setTaskInfo(TaskInfo info)
  {
    this.parent = info;
  }

  public void setInfo(TaskInfo info)
  {
    this.parent = info;
  }

  public void setParent(TaskInfo parent)
  {
    this.parent = parent;
  }
}
