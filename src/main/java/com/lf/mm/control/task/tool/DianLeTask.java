/*
 * Supplies download-and-play app tasks from the DianLe ad SDK. start2 initialises the SDK once per
 * process and then requests the ad list, and DianLeAdListener passes the result through
 * parseRawAds, which turns SDK maps into AppTaskInfo objects and saves each under the dianle/src
 * data folder, and then through buildAds, which turns them into TaskInfo objects. loadLocalAds
 * rebuilds tasks from the saved copies without install filtering, then either asks the SDK for its
 * task ad list or, when nothing is saved, publishes ads directly. The loading flag blocks starts
 * that would overlap, and findTasks matches tasks3 records by key.
 */
package com.lf.mm.control.task.tool;

import android.app.Activity;
import android.content.Context;
import android.text.Html;

import com.hualfling.DevInit;
import com.lf.controler.tools.SoftwareData;
import com.lf.mm.control.common.InstallChecker;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.info.TaskRecord;
import com.fentalix.tool.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DianLeTask extends AbstractTaskPlatform
{
  /**
   * Tasks built from the latest SDK ad list with installed apps filtered out; loadLocalAds
   * publishes them when no saved ads exist.
   */
  List ads;
  boolean loading;
  /**
   * Static, so the SDK is initialised at most once per process even across instances; start2 sets
   * it after its first call.
   */
  private static boolean sdkInitialized = false;
  /**
   * Key from the ssmm_ad_key_dianle string resource, used when the meta-data value is missing or
   * empty.
   */
  private String appKey;
  List loadedAds;
  /**
   * Tasks rebuilt from the saved ad files, with installed apps kept.
   */
  List localAds;
  /**
   * Records searched by findTasks; start2 resets it to null before the first SDK initialisation.
   */
  List tasks3;
  Map adData;

  public DianLeTask(Context paramContext)
  {
    super(paramContext);
    this.appKey = paramContext.getResources().getString(R.string(paramContext, "ssmm_ad_key_dianle"));
    this.loadedAds = new ArrayList();
  }

  /**
   * Returns the records whose key equals key, an empty list when none match, and null when tasks3
   * has not been loaded, so callers have to handle null.
   */
  List findTasks(String key)
  {
    List localList = null;
    if (this.tasks3 != null)
    {
      localList = new ArrayList();
      Iterator localIterator = this.tasks3.iterator();
      while (localIterator.hasNext())
      {
        TaskRecord localTaskRecord = (TaskRecord)localIterator.next();
        if (localTaskRecord.getKey().equals(key))
          localList.add(localTaskRecord);
      }
    }
    return localList;
  }

  /**
   * Builds tasks from the saved dianle/src copies with filter false, so installed apps stay in. If
   * any exist it requests the SDK's task ad list and leaves the callback to DianLeTaskAdListener;
   * otherwise it publishes ads, reports success and clears loading here.
   */
  void loadLocalAds(Context paramContext, ResultCallback paramCallback)
  {
    this.localAds = buildAds(loadTasks(new File(PushBean.getTaskDataDir(getContext()) + "/dianle/src")), false);
    if ((this.localAds != null) && (this.localAds.size() != 0))
    {
      DevInit.getTaskAdList(getContext(), new DianLeTaskAdListener(this, paramCallback));
    }
    else
    {
      setTasks(this.ads);
      paramCallback.onSuccess(Boolean.valueOf(true));
      this.loading = false;
    }
  }

  @Override
  public final int getPriority()
  {
    // A value in the priority_dianle resource that is not an integer makes parseInt throw
    // NumberFormatException.
    return Integer.parseInt(getContext().getResources().getString(R.string(getContext(), "priority_dianle")));
  }

  /**
   * Ignored while loading. Only the first call in the process initialises the SDK, with the key
   * from the meta-data entry named by an empty string or else appKey; the context is cast to
   * Activity, so that first call throws ClassCastException for any other context. The ad list is
   * requested on every call.
   */
  @Override
  public final void start2(Context paramContext, ResultCallback paramCallback)
  {
    if (this.loading)
      return;
    this.loading = true;
    if (!sdkInitialized)
    {
      this.tasks3 = null;
      String str = SoftwareData.getMetaData("", paramContext);
      if ((str == null) || ("".equals(str)))
        str = this.appKey;
      DevInit.initGoogleContext((Activity) paramContext, str);
    }
    sdkInitialized = true;
    DevInit.getList(getContext(), 1, 20, new DianLeAdListener(this, paramContext, paramCallback));
  }

  @Override
  public final void onStageStart(TaskItem paramTaskItem)
  {
  }

  @Override
  public final void onStageEnd(TaskItem paramTaskItem)
  {
  }

  /**
   * Reports whether the DianLe SDK class can be loaded, so the platform counts as usable only when
   * that library is present.
   */
  @Override
  public final boolean isInstalled()
  {
    try
    {
      Class.forName("com.hualfling.DevInit");
      System.out.println("DianLeTaskTuis.isInstall()");
      return true;
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      localClassNotFoundException.printStackTrace();
    }
    return false;
  }

  @Override
  public final String getName()
  {
    return "DianLe";
  }

  /**
   * Converts each SDK ad map into an AppTaskInfo, then saves every result under the dianle/src
   * data folder, created if missing, through saveTask. A null or empty list gives an empty list
   * and saves nothing. Each map needs a number entry, since unboxing a missing one throws
   * NullPointerException.
   */
  List parseRawAds(List orgData)
  {
    List localList = new ArrayList();
    if ((orgData != null) && (orgData.size() > 0))
      for (int i = 0; i < orgData.size(); i++)
      {
        HashMap localMap = (HashMap)orgData.get(i);
        String str1 = (String)localMap.get("icon");
        localMap.get("text");
        String str3 = (String)localMap.get("pack_name");
        String str4 = (String)localMap.get("description");
        String str5 = (String)localMap.get("name");
        Integer localInteger = (Integer)localMap.get("number");
        String str6 = (String)localMap.get("ver");
        String str7 = (String)localMap.get("size");
        localMap.get("setup_tips");
        String str8 = (String)localMap.get("thumbnail");
        String str9 = (String)localMap.get("tasks");
        localMap.get("task_count");
        String str10 = (String)localMap.get("cate");
        AppTaskInfo localTaskInfo = new AppTaskInfo();
        // Html.fromHtml drops the markup, so only the description text, trimmed, is kept.
        localTaskInfo.setDescription(Html.fromHtml(str4).toString().trim());
        localTaskInfo.setDownload(str5);
        localTaskInfo.setFilesize(str7);
        localTaskInfo.setIconUrl(str1);
        localTaskInfo.setId(str3);
        try
        {
          // thumbnail is a JSON array of image URLs; malformed JSON leaves the ad with fewer or no
          // images but still keeps it.
          JSONArray localJSONArray = new JSONArray(str8);
          int k = localJSONArray.length();
          for (int m = 0; m < k; m++)
            localTaskInfo.getInfoImages().add(localJSONArray.getString(m));
        }
        catch (JSONException localJSONException)
        {
          localJSONException.printStackTrace();
        }
        localTaskInfo.setVer(str6);
        localTaskInfo.setName(str5);
        localTaskInfo.setPackageName(str3);
        localTaskInfo.setSubTaskInfo(str9);
        localTaskInfo.setCate(str10);
        // number is divided by 100, so 150 gives a download income of 1.5.
        localTaskInfo.setDownIncome(localInteger.intValue() / 100.0D);
        localList.add(localTaskInfo);
      }
    List localArrayList = localList;
    File localFile = new File(PushBean.getTaskDataDir(getContext()) + "/" + "dianle" + "/src");
    localFile.mkdirs();
    Iterator localIterator = localArrayList.iterator();
    while (localIterator.hasNext())
    {
      AppTaskInfo localTaskInfo = (AppTaskInfo)localIterator.next();
      saveTask(localFile, localTaskInfo);
    }
    return localArrayList;
  }

  /**
   * Builds one TaskInfo per AppTaskInfo, with a download item first and then one item for each
   * step in the sub-task JSON. The task's money is the download income plus every step reward.
   * Button texts come from this platform's TaskMessage, and null or empty input returns an empty
   * list.
   */
  List buildAds(List taskInfoList, boolean filter)
  {
    List localObject1 = new ArrayList();
    TaskMessage localObject3 = TaskConfig.getInstance(this.getContext()).getTaskMessage(this);
    if ((taskInfoList == null) || (taskInfoList.size() <= 0))
      return (List)localObject1;

    for (Object o : taskInfoList) {
      AppTaskInfo localTask = (AppTaskInfo) o;
      TaskInfo localTaskInfo = new TaskInfo();
      localTaskInfo.setTaskId("dianle_" + localTask.getPackageName());
      localTaskInfo.setTaskInfo(localTask.getDescription());
      localTaskInfo.setIcon(localTask.getIconUrl());
      localTaskInfo.setPackageName(localTask.getPackageName());
      List imgUrls = localTask.getInfoImages();
      for (Object imgUrl : imgUrls) {
        String url = (String) imgUrl;
        localTaskInfo.addInfoImage(url);
      }
      localTaskInfo.setName(localTask.getName());
      localTaskInfo.setProvider(this);
      localTaskInfo.setTypeId(1);
      ArrayList task2 = new ArrayList();
      TaskItem taskItem = new TaskItem();
      taskItem.setType("1");
      taskItem.setKey(localTask.getPackageName());
      double enterMoney = localTask.getDownIncome();
      taskItem.setExtra(localTask.getName());
      taskItem.setReward(String.valueOf(localTask.getDownIncome()));
      taskItem.setTask(localTaskInfo);
      taskItem.setTitle(localTask.getName());
      taskItem.setLimit(-1);
      taskItem.setTimeLimit("10");

      taskItem.setVer(localTask.getVer());
      taskItem.setCate(localTask.getFilesize());
      taskItem.setButtonText(localObject3.getDownloadTitle());
      taskItem.setSubTitle(localTask.getCate() + "获取" + localTask.getDownIncome() +"元");
      taskItem.setFinishTip(localTask.getCate() + "之后获取" + localTask.getDownIncome() + "元");
      // Installed apps are dropped only when filtering is on; loadLocalAds passes false, so saved
      // tasks keep them.
      if ((InstallChecker.isInstalled(this.getContext(), localTask.getPackageName())) && (filter)) {
        continue;
      }
      task2.add(taskItem);
      String subTaskInfo = localTask.getSubTaskInfo();
      if ((subTaskInfo != null) && (!"".equals(subTaskInfo))) {
        try{
          JSONArray subTaskArr = new JSONArray(subTaskInfo);
          // Each step count is the difference between consecutive delta values, starting from 0;
          // for example deltas 1, 3 and 7 give step counts 1, 2 and 4.
          int i = 0;
          int delta = 0;
          int last_delta = 0;
          int len = subTaskArr.length();
          while (i < len) {
            JSONObject obj = subTaskArr.getJSONObject(i++);
            String task_id = obj.getString("task_id");
            String tname = obj.getString("name");
            int t_rmb = obj.getInt("step_rmb");
            // step_rmb divided by 100, so 50 becomes 0.5, which is also added to the task total.
            double t_rmbd = 1.0D * t_rmb / 100;
            String task_type = obj.getString("task_type");
            last_delta = delta;
            delta = obj.getInt("delta");
            TaskItem stIt = new TaskItem();
            stIt.setKey(localTask.getPackageName());
            stIt.setExtra(task_id);
            stIt.setType(task_id);
            stIt.setReward(String.valueOf(t_rmbd));
            stIt.setTask(localTaskInfo);
            stIt.setTitle(localTask.getName());
            stIt.setTimeLimit("20");
            stIt.setVer(localTask.getVer());
            stIt.setButtonText(localObject3.getSignTitle());
            stIt.setCate(localTask.getFilesize());
            stIt.setSubTitle(tname);
            stIt.setTaskType(task_type);
            stIt.setStepCount(delta - last_delta);
            stIt.setSubName(tname);
            enterMoney += t_rmbd;
            task2.add(stIt);
          }
        } catch (Exception e){
          // a malformed sub-task list keeps the steps parsed so far
        }
      }
      // Example: a download income of 1.5 plus steps of 0.5 and 0.3 gives 2.3, subject to double
      // rounding.
      localTaskInfo.setMoney(enterMoney);
      localTaskInfo.setSubTasks(task2);
      localObject1.add(localTaskInfo);
    }
    return (List)localObject1;
  }
}
