/*
 * A singleton store of side task flow records, keyed by main task id followed by side task id and
 * saved as a JSON array in flow.json under the task root directory. The file is read once, when
 * the singleton is created. recordFlow and recordPosted change a record in memory and then rewrite
 * the whole file, while getUnpostedFlows and getPassRate read only the map.
 */
package com.lf.mm.control;

import android.content.Context;

import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.storage.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskFlowStore
{
  private static TaskFlowStore instance;
  /**
   * Keys join the two ids with no separator: main id 12 and side id 3 give "123".
   */
  private HashMap taskFlows = new HashMap();

  private TaskFlowStore(Context paramContext)
  {
    loadFlows(paramContext);
  }

  public static TaskFlowStore getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new TaskFlowStore(paramContext);
    return instance;
  }

  /**
   * A missing or unreadable file leaves the map empty. Entries are read in order, and the first
   * entry that fails as JSON ends the loop, so the entries after it are not loaded.
   */
  private void loadFlows(Context paramContext)
  {
    JSONArray localJSONArray = new JSONArray();
    StoragePaths localStoragePaths = new StoragePaths(paramContext);
    File localFile = new File(localStoragePaths.getTaskRootDir(), "flow.json");
    if (localFile.exists())
    {
      try
      {
        localJSONArray = new JSONArray(PushBean.readFileToString(localFile));
      }
      catch (Exception localException)
      {
        localJSONArray = new JSONArray();
        localException.printStackTrace();
      }
    }
    int j = localJSONArray.length();
    int i = 0;
    while (i < j)
    {
      try
      {
        String str = localJSONArray.getString(i);
        SideTask localSideTask = new SideTask(new JSONObject(str));
        // A later entry with the same key replaces the earlier one.
        this.taskFlows.put(new StringBuilder(String.valueOf(localSideTask.getMainTaskId())).append(localSideTask.getSideTaskId()).toString(), localSideTask);
        i++;
        continue;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
      break;
    }
  }

  /**
   * Serializes every record and overwrites flow.json; mkdirs creates the task root directory first
   * if it does not exist.
   */
  private void saveFlows(Context paramContext)
  {
    JSONArray localJSONArray1 = new JSONArray();
    for (Map.Entry localEntry : (Set<Map.Entry>) this.taskFlows.entrySet())
      localJSONArray1.put(((SideTask)localEntry.getValue()).toJson());
    StoragePaths localStoragePaths = new StoragePaths(paramContext);
    File localFile2 = new File(localStoragePaths.getTaskRootDir(), "flow.json");
    localFile2.getParentFile().mkdirs();
    try
    {
      PushBean.writeStringToFile(localJSONArray1.toString(), localFile2, false);
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }

  /**
   * Share of passed among passed and failed records from "自家" whose type is "10" or "5". Status
   * 100 counts as passed, 49 as failed, and other statuses are skipped. Returns 0 when nothing
   * passed. Example: 3 passed and 1 failed give 0.75.
   */
  public final double getPassRate()
  {
    double d = 0.0D;
    double failed = 0.0D;
    double passed = 0.0D;
    for (Map.Entry localEntry : (Set<Map.Entry>) this.taskFlows.entrySet())
    {
      SideTask localSideTask = (SideTask)localEntry.getValue();
      // | binds tighter than &&, so the test reads from "自家" and (type "10" or type "5").
      if (localSideTask.getTaskFrom().equals("自家") && localSideTask.getTaskType().equals("10") | localSideTask.getTaskType().equals("5"))
      {
        if (localSideTask.getFinishedStatus() == 100)
        {
          passed += 1.0D;
          continue;
        }
        if (localSideTask.getFinishedStatus() == 49)
          failed += 1.0D;
      }
    }
    return passed != 0.0D ? passed / (passed + failed) : d;
  }

  /**
   * A new key creates a record from the sub task with the given status; a known key only gets the
   * new status. The file is saved either way.
   */
  public final synchronized void recordFlow(Context paramContext, TaskItem paramTaskItem, int paramInt)
  {
    if (this.taskFlows.get(new StringBuilder(String.valueOf(paramTaskItem.getMainTaskId())).append(paramTaskItem.getSideTaskId()).toString()) == null)
    {
      SideTask localSideTask = new SideTask(paramTaskItem);
      localSideTask.setFinishedStatus(paramInt);
      this.taskFlows.put(new StringBuilder(String.valueOf(paramTaskItem.getMainTaskId())).append(paramTaskItem.getSideTaskId()).toString(), localSideTask);
    }
    else
    {
      ((SideTask)this.taskFlows.get(new StringBuilder(String.valueOf(paramTaskItem.getMainTaskId())).append(paramTaskItem.getSideTaskId()).toString())).setFinishedStatus(paramInt);
    }
    saveFlows(paramContext);
  }

  /**
   * The side tasks that ended (any status but 0, running) and whose income the server has not
   * taken yet.
   */
  public final synchronized List getUnpostedFlows()
  {
    // A new list is built on each call, but it holds the stored SideTask objects, so changing them
    // changes the store.
    ArrayList localArrayList = new ArrayList();
    for (Object localObject : this.taskFlows.values())
      if ((((SideTask)localObject).getFinishedStatus() != 0) && (!((SideTask)localObject).isIncomePost()))
        localArrayList.add(localObject);
    return localArrayList;
  }

  /**
   * The server took the side task's income: the record, created as passed if it is new, is marked
   * posted and the store saved.
   */
  public final synchronized void recordPosted(Context paramContext, TaskItem paramTaskItem)
  {
    String str = new StringBuilder(String.valueOf(paramTaskItem.getMainTaskId())).append(paramTaskItem.getSideTaskId()).toString();
    if (this.taskFlows.get(str) == null)
      recordFlow(paramContext, paramTaskItem, 100);
    ((SideTask)this.taskFlows.get(str)).setIncomePost(true);
    saveFlows(paramContext);
  }
}
