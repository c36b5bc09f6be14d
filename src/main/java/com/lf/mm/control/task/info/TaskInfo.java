/*
 * Models one rewarded task built from a server JSON object, holding its display fields, its
 * TaskItem sub tasks and the platform that supplied it. The JSON constructor first groups
 * completion records by entrance id, then turns each usable entry of the "info" array into a
 * TaskItem through IntentEntry and marks items finished from those records. setProvider derives
 * the channel label from the provider's class. hasPendingSubTasks prunes sub tasks this device
 * cannot offer before it decides whether anything is left to show. Progress and overall completion
 * are computed from the same sub task list.
 */
package com.lf.mm.control.task.info;

import android.content.Context;
import android.text.TextUtils;

import com.lf.controler.tools.ApkUtil;
import com.lf.mm.control.common.TaskFilterList;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.task.BeiDuoWall;
import com.lf.mm.control.task.DaTouNiaoWall;
import com.lf.mm.control.task.MarketTask;
import com.lf.mm.control.task.QuMiWall;
import com.lf.mm.control.task.TaskAdWallBE;
import com.lf.mm.control.task.TaskAppChecker;
import com.lf.mm.control.task.TaskApkResolver;
import com.lf.mm.control.task.TaskDuoMengWall;
import com.lf.mm.control.task.TaskWapsWall;
import com.lf.mm.control.task.tool.AbstractTaskPlatform;
import com.lf.mm.control.task.tool.CpcTask;
import com.lf.mm.control.task.tool.DianLeTask;
import com.lf.mm.control.task.tool.DuoMengTool;
import com.lf.mm.control.task.tool.HomeTaskProvider;
import com.lf.mm.control.task.tool.SanyouProvider;
import com.lf.mm.control.task.tool.TaskPlatformManager;
import com.lf.mm.control.task.tool.WapsTaskPlatform;
import com.fentalix.controler.tools.entry.intent.IntentEntry;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskInfo implements Serializable
{
  /**
   * Distinct filter strings from every accepted entry's "folder_filter" extra, split on ";", kept
   * in first-seen order.
   */
  private List folderFilters;
  private int typeId;
  private boolean finished;
  /**
   * Copied from "filter_status" when that key is present; otherwise stays 0.
   */
  private int filterStatus;
  /**
   * Set from "status": 0 gives true and 1 gives false; any other value, or no key, leaves it
   * false.
   */
  private boolean enabled;
  private String name;
  private String channel;
  private double money;
  private Object extra;
  private String packageName;
  private String taskId;
  private String taskInfo;
  private String icon;
  /**
   * Stays null until setProvider is called.
   */
  private AbstractTaskPlatform provider;
  /**
   * Holds TaskItem objects. hasPendingSubTasks removes items from this list in place, and
   * getSubTasks returns the same list, so every holder sees the pruned contents.
   */
  private List subTasks;
  private List infoImages;

  public final AbstractTaskPlatform getProvider()
  {
    return this.provider;
  }

  public final void setMoney(double money)
  {
    // Rounds to two decimals by formatting with "0.00" and parsing the text back. Locale.US
    // symbols keep the decimal separator a dot, so parseDouble accepts the text on devices whose
    // locale uses a comma. Example: 1.236 formats as "1.24" and is stored as 1.24.
    this.money = Double.parseDouble(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(money));
  }

  public final void setTypeId(int typeId)
  {
    this.typeId = typeId;
  }

  public final void setProvider(AbstractTaskPlatform provider)
  {
    this.provider = provider;
    // The first matching instanceof check wins, so a provider that extends two of these classes
    // gets the earlier label. Any unlisted provider, including null, gets the final fallback
    // label.
    if (provider instanceof HomeTaskProvider)
    {
      this.channel = "自家";
    }
    else if (provider instanceof DianLeTask)
    {
      this.channel = "点乐";
    }
    else if (provider instanceof SanyouProvider)
    {
      this.channel = "三有";
    }
    else if (provider instanceof WapsTaskPlatform)
    {
      this.channel = "万普";
    }
    else if (provider instanceof DuoMengTool)
    {
      this.channel = "多盟";
    }
    else if (provider instanceof CpcTask)
    {
      this.channel = "晒钂";
    }
    else
    {
      this.channel = "无";
    }
  }

  public final void setExtra(Object extra)
  {
    this.extra = extra;
  }

  public final void setTaskId(String taskId)
  {
    this.taskId = taskId;
  }

  public final void setSubTasks(List subTasks)
  {
    this.subTasks = subTasks;
  }

  // Has no effect.
  public final void setEnabled(boolean enabled)
  {
  }

  public final boolean isVisible(Context context)
  {
    // Returns the opposite of checkValid.
    return !TaskPlatformManager.getInstance(context).isTaskValid(this);
  }

  public final String getTaskId()
  {
    return this.taskId;
  }

  public final void setIcon(String icon)
  {
    this.icon = icon;
  }

  // Always marks the task as finished, whatever the argument.
  public final void setFinished(boolean finished)
  {
    this.finished = true;
  }

  /**
   * Returns false in three cases: the list is null or empty, a type "40" item fails
   * TaskAppChecker.canRun, or pruning leaves nothing. When enabled is true, a remaining unfinished
   * type "10" item also gives false. Every other case returns true.
   */
  public final boolean hasPendingSubTasks(Context context)
  {
    if ((this.subTasks != null) && (this.subTasks.size() > 0))
    {
      // Sub tasks that cannot be offered on this device are collected and removed
      ArrayList removedItems = new ArrayList();
      Iterator iterator = this.subTasks.iterator();
      while (iterator.hasNext())
      {
        TaskItem taskItem = (TaskItem)iterator.next();
        if (!TaskFilterList.supportedTypes.contains(taskItem.getType()))
          removedItems.add(taskItem);
        // This early return happens before removeAll, so items already collected stay in the list.
        if ((taskItem.getType().equals("40")) && (!TaskAppChecker.canRun(context, taskItem)))
          return false;
        if ((taskItem.getType().equals("90")) && (!MarketTask.hasMarketInstalled(context, taskItem)))
          removedItems.add(taskItem);
        // Type "50" items are wall tasks. Each goes to the first wall whose check accepts it and
        // is kept only if that wall reports it is available. An item that no wall recognises is
        // always removed.
        if (taskItem.getType().equals("50"))
        {
          if (TaskDuoMengWall.isDuoMengTask(taskItem))
          {
            if (!TaskDuoMengWall.isAvailable())
              removedItems.add(taskItem);
          }
          else if (TaskWapsWall.isWapsTask(taskItem))
          {
            if (!TaskWapsWall.isAvailable(context))
              removedItems.add(taskItem);
          }
          else if (DaTouNiaoWall.isWallTask(taskItem))
          {
            if (!DaTouNiaoWall.isAvailable())
              removedItems.add(taskItem);
          }
          else if (BeiDuoWall.isWallTask(taskItem))
          {
            if (!BeiDuoWall.isAvailable())
              removedItems.add(taskItem);
          }
          else if (QuMiWall.isWallTask(taskItem))
          {
            if (!QuMiWall.isAvailable())
              removedItems.add(taskItem);
          }
          else if (TaskAdWallBE.isWallTask(taskItem))
          {
            if (!TaskAdWallBE.isAvailable())
              removedItems.add(taskItem);
          }
          else
            removedItems.add(taskItem);
        }
      }
      this.subTasks.removeAll(removedItems);
      if (this.subTasks.size() == 0)
        return false;
      // When enabled is false, any non-empty remaining list counts as pending, whatever the item
      // types.
      if (this.enabled)
      {
        // An unfinished sub task of type "10" blocks the task
        Iterator remainingIterator = this.subTasks.iterator();
        while (remainingIterator.hasNext())
        {
          TaskItem taskItem = (TaskItem)remainingIterator.next();
          if ((taskItem.getType().equals("10")) && (!taskItem.isFinished()))
            return false;
        }
        return true;
      }
      return true;
    }
    return false;
  }

  public final String getIcon()
  {
    return this.icon;
  }

  public final void setTaskInfo(String taskInfo)
  {
    this.taskInfo = taskInfo;
  }

  public final double getMoney()
  {
    return this.money;
  }

  public final void addInfoImage(String image)
  {
    // Never throws on a null list, because both constructors create infoImages.
    this.infoImages.add(image);
  }

  public final String getTaskInfo()
  {
    return this.taskInfo;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  /**
   * Returns the live list, not a copy.
   */
  public final List<TaskItem> getSubTasks()
  {
    return this.subTasks;
  }

  public final void setPackageName(String packageName)
  {
    this.packageName = packageName;
  }

  public final Object getExtra()
  {
    return this.extra;
  }

  public final void setChannel(String channel)
  {
    this.channel = channel;
  }

  public final List getInfoImages()
  {
    return this.infoImages;
  }

  public final String getName()
  {
    return this.name;
  }

  public final int getTypeId()
  {
    return this.typeId;
  }

  public final boolean isFinished()
  {
    return this.finished;
  }

  public final String getPackageName()
  {
    return this.packageName;
  }

  public final String getChannel()
  {
    return this.channel;
  }

  public final int getFilterStatus()
  {
    return this.filterStatus;
  }

  public final List getFolderFilters()
  {
    return this.folderFilters;
  }

  public final boolean isAllSubTasksFinished()
  {
    // Uses the non-short-circuit & so isFinished is called on every item. A null or empty list
    // counts as all finished. Example: items finished, unfinished, finished give true, false,
    // false.
    boolean finish = true;
    List subTaskList = this.subTasks;
    if ((subTaskList == null) || (subTaskList.size() <= 0))
      return true;
    for (Iterator iterator = subTaskList.iterator(); iterator.hasNext(); )
    {
      TaskItem item = (TaskItem)iterator.next();
      finish = item.isFinished() & finish;
    }
    return finish;
  }

  // Channel name ("自家", "点乐", "晒钂"...), which money.IncomeImpl and TaskCompleteCallback
  // compare as the title.
  public final String getTitle()
  {
    return this.channel;
  }

  // Share of finished sub tasks in percent; 100 when there are none.
  public final int getProgress()
  {
    if ((this.subTasks == null) || (this.subTasks.size() == 0))
      return 100;
    int done = 0;
    for (Object o : this.subTasks)
    {
      if (((TaskItem)o).isFinished())
        done++;
    }
    // Integer division truncates. Example: 2 of 3 finished gives 200 / 3 = 66.
    return done * 100 / this.subTasks.size();
  }

  public final void markDone()
  {
    this.finished = true;
  }

  public final boolean checkValid(Context context)
  {
    // Delegates to the TaskPlatformManager singleton for this context.
    return TaskPlatformManager.getInstance(context).isTaskValid(this);
  }

  public TaskInfo()
  {
    // The lists start empty so that add methods and the sub task checks never see null.
    this.folderFilters = new ArrayList();
    this.subTasks = new ArrayList();
    this.infoImages = new ArrayList();
  }

  /**
   * The keys "name", "bg_img", "task_info", "icon", "task_id", "info", "money", "type_id" and
   * "info_img" are required. A missing one makes getString or getInt throw JSONException, which
   * aborts construction. The values read at 372, 402 and 514 are discarded, so those reads only
   * enforce that the key exists.
   */
  public TaskInfo(Context context, JSONObject jsonObject) throws JSONException
  {
    // entrance id -> completion times in milliseconds
    Map folderFilterRecord = new HashMap();
    // When "entrance_id" is present it is read as an array of {entrance_id, time} records. Its
    // presence also turns on the state filter applied to each entry below.
    boolean realProvider = jsonObject.has("entrance_id");
    jsonObject.getString("name");
    if (realProvider)
    {
      // Any failure, such as a bad date or a non-array value, stops the record loop. Records read
      // before the failure stay in the map.
      try
      {
        JSONArray adListString = jsonObject.getJSONArray("entrance_id");
        int adLen = adListString.length();
        // Times have day precision and are parsed in the default time zone, so each record becomes
        // the millisecond value of that day's midnight.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < adLen; i++)
        {
          JSONObject recordObject = adListString.getJSONObject(i);
          String eid = recordObject.getString("entrance_id");
          String utime = recordObject.getString("time");
          // Records are grouped per entrance id, so the length of each list is that entry's
          // completion count.
          List timeList = (List)folderFilterRecord.get(eid);
          if (timeList == null)
          {
            timeList = new ArrayList<Long>();
            folderFilterRecord.put(eid, timeList);
          }
          timeList.add(dateFormat.parse(utime).getTime());
        }
      }
      catch (Exception e)
      {
        // malformed completion records are ignored
      }
    }
    this.subTasks = new ArrayList();
    this.infoImages = new ArrayList();
    this.folderFilters = new ArrayList();
    jsonObject.getString("bg_img");
    this.taskInfo = jsonObject.getString("task_info");
    this.icon = jsonObject.getString("icon");
    if (jsonObject.has("filter_status"))
      this.filterStatus = jsonObject.getInt("filter_status");
    if (jsonObject.has("status"))
    {
      int status = jsonObject.getInt("status");
      if (status == 0)
      {
        this.enabled = true;
      }
      else if (status == 1)
      {
        this.enabled = false;
      }
    }
    this.taskId = jsonObject.getString("task_id");
    String info = jsonObject.getString("info");
    JSONArray infoArray;
    // "info" holds a JSON array encoded as a string. The literal "null" or blank text gives an
    // empty array, and so no sub tasks.
    if ((info != null) && (!"null".equals(info)) && (!"".equals(info.trim())))
      infoArray = new JSONArray(info);
    else
      infoArray = new JSONArray();
    int entryCount = infoArray.length();
    for (int i = 0; i < entryCount; i++)
    {
      String entryString = infoArray.getString(i);
      if (("".equals(entryString)) || ("null".equals(entryString)))
        continue;
      JSONObject entryObject = new JSONObject(entryString);
      TaskItem taskItem = new TaskItem();
      IntentEntry intentEntry = new IntentEntry(context, entryObject);
      // An entry becomes a sub task only if its version is at most 11 and either there are no
      // completion records or its state is neither 0 nor -1. Example: state 0 with "entrance_id"
      // present is skipped; state 0 without it is kept if its version is 11 or lower.
      if ((((intentEntry.getState() != 0) && (intentEntry.getState() != -1)) || (!realProvider))
          && (intentEntry.getVersion() <= 11))
      {
        String folderFilter = intentEntry.getIntent().getStringExtra("folder_filter");
        if (folderFilter != null)
        {
          for (String filter : folderFilter.split(";"))
          {
            if (!this.folderFilters.contains(filter))
              this.folderFilters.add(filter);
          }
        }
        taskItem.setId(intentEntry.getId());
        taskItem.setAction(intentEntry.getIntent().getAction());
        taskItem.setLabel(intentEntry.getLabel());
        taskItem.setSummary(intentEntry.getSummary());
        taskItem.setDownloadUrl(intentEntry.getDownloadUrl());
        taskItem.setIcon(intentEntry.getIcon());
        taskItem.setEntry(intentEntry);
        taskItem.setPriority(intentEntry.getPriority());
        taskItem.setName(jsonObject.getString("name"));
        taskItem.setTitle(intentEntry.getTitle());
        taskItem.setDescription(intentEntry.getDescription());
        taskItem.setImage(intentEntry.getImage());
        String entryPackage = intentEntry.getIntent().getPackage();
        taskItem.setPackageName(entryPackage);
        // The package is overwritten for each accepted entry, so the task ends up with the last
        // accepted entry's package.
        this.packageName = entryPackage;
        taskItem.setType(intentEntry.getType());
        // The entry's run time is scaled by 1000. Example: 60 becomes 60000.
        taskItem.setRunTime(1000L * intentEntry.getRunTime());
        if ("10".equals(intentEntry.getType()))
        {
          // For type "10", the download state is -3 when the APK at the path resolved from the
          // download URL is complete, and -1 otherwise.
          if (ApkUtil.isComplete(context, TaskApkResolver.getApkPath(context, taskItem.getDownloadUrl())))
            taskItem.setDownloadState(-3);
          else
            taskItem.setDownloadState(-1);
        }
        taskItem.setTaskId(this.taskId);
        taskItem.setParent(this);
        taskItem.setExtraInfo(intentEntry.getExtraInfo());
        taskItem.setLimit(intentEntry.getLimit());
        taskItem.setDetail(intentEntry.getDetail());
        taskItem.setToastError(intentEntry.getIntent().getStringExtra("toast_err"));
        taskItem.setReward(entryObject.optString("money", null));
        // Completion records are matched by comparing the entry id with the entrance ids from the
        // records.
        List timeList = (List)folderFilterRecord.get(taskItem.getId());
        if (timeList != null)
        {
          taskItem.setCompleteCount(timeList.size());
          // Starts at 0, and the loop keeps the largest value, so the result is the latest
          // completion.
          long maxCompleteTime = 0L;
          for (Long time : (List<Long>)timeList)
          {
            long value = time;
            if (value >= maxCompleteTime)
              maxCompleteTime = value;
          }
          try
          {
            taskItem.setLastCompleteTime(new Date(maxCompleteTime));
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          // Types "10" and "90" count as finished as soon as any completion record exists. Other
          // types also need the day or count condition below.
          if ((!taskItem.getType().equals("10")) && (!taskItem.getType().equals("90")))
          {
            new SimpleDateFormat("yyyyMMdd");
            // finished when already done today or the completion limit is reached
            if ((PushBean.isSameDay(maxCompleteTime, PushBean.currentDate(context).getTime()))
                || (taskItem.getCompleteCount() >= taskItem.getMaxCompleteCount()))
              taskItem.setFinished(true);
          }
          else
          {
            taskItem.setFinished(true);
          }
        }
        this.subTasks.add(taskItem);
      }
    }
    // Assigned directly rather than through setMoney, so this value is not rounded to two
    // decimals.
    this.money = jsonObject.getDouble("money");
    jsonObject.getString("note");
    this.name = jsonObject.getString("name");
    this.typeId = jsonObject.getInt("type_id");
    String infoImg = jsonObject.getString("info_img");
    // "info_img" is split on commas and kept in order. An empty piece between two commas is added
    // as an empty string; trailing empty pieces are dropped by split.
    if ((!TextUtils.isEmpty(infoImg)) && (!JSONObject.NULL.equals(infoImg)))
    {
      String[] images = infoImg.split(",");
      for (int i = 0; i < images.length; i++)
        this.infoImages.add(images[i]);
    }
  }
}
