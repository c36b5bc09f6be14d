/*
 * Builds three HTTP requests and hands each to DownloadCenter with a matching HttpCallback
 * subclass that parses the JSON "data" array. Every request carries the same user query from
 * userQuery, and each gets a tag and id made distinct by the current time. Only the record list is
 * cached: RecordListCallback writes it into the tasks field, which getTasks returns. Task lists
 * and install-count results go straight to the caller's callback. Failures from any request pass
 * their code and message through unchanged.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

import com.lf.controler.tools.DeviceData;
import com.lf.controler.tools.download.DownloadCenter;
import com.lf.controler.tools.download.DownloadTask;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network side of TaskCenter: the home task list, the user's records of third-party tasks (kept
 * here, null until loaded) and the install counts of a task list.
 */
final class TaskRequester
{
  private final Context context;
  /**
   * The last record list loaded. Each successful load replaces it whole; nothing is merged.
   */
  private List tasks;

  TaskRequester(Context context)
  {
    this.context = context;
  }

  public final List getTasks()
  {
    return this.tasks;
  }

  private String userQuery(UserInfo user)
  {
    // A missing user or user id gives an empty user_id rather than an error. A missing IMEI falls
    // back to the device's own, read through DeviceData.
    String userId = user == null || user.getUserId() == null ? "" : user.getUserId();
    String imei = user == null || user.getImei() == null ? DeviceData.getImei(this.context) : user.getImei();
    return "user_id=" + userId + "&imei=" + imei + "&appKey=YOUR_APP_KEY";
  }

  /**
   * GET getTaskList.json: data is the array of task objects; the callback gets them as
   * TaskInfo (an item that fails to parse is left out).
   */
  public final void requestTasks(UserInfo user, ResultCallback callback)
  {
    DownloadTask task = new DownloadTask();
    task.mIsSimple = true;
    // The tag, reused as the id, ends in the current time in milliseconds, so successive requests
    // carry different tags.
    task.mTag = ("requestTaskList" + System.currentTimeMillis());
    task.mId = task.mTag;
    task.mUrl = "http://www.service.example/money/getTaskList.json?" + userQuery(user);
    // The callback keeps this requester so each parsed TaskInfo can be built with its context.
    DownloadCenter.getInstance(this.context).start(task, new TaskListCallback(this, callback));
  }

  /**
   * GET getOtherTaskList.json: data is the array of the user's third-party task records; they
   * are kept (getTasks) and handed to the callback.
   */
  public final void requestOtherTasks(UserInfo user, ResultCallback callback)
  {
    DownloadTask task = new DownloadTask();
    task.mIsSimple = true;
    task.mTag = ("requestOtherTask" + System.currentTimeMillis());
    task.mId = task.mTag;
    task.mUrl = "http://www.service.example/money/getOtherTaskList.json?" + userQuery(user);
    DownloadCenter.getInstance(this.context).start(task, new RecordListCallback(this, callback));
  }

  /**
   * POST getTaskInstallNum.json with the ids of the tasks ("task_ids", comma-separated): data is
   * [{task_id, install_num}]; the callback gets the same tasks, most installed first.
   */
  public final void requestTaskInstallNum(UserInfo user, List tasks, ResultCallback callback)
  {
    StringBuilder ids = new StringBuilder();
    if (tasks != null)
    {
      // Ids are joined with a comma before every id but the first. For example, tasks with ids 7
      // and 9 give "7,9". A null or empty list sends an empty task_ids.
      for (Object o : tasks)
      {
        if (ids.length() > 0)
          ids.append(",");
        // Every element must be a TaskInfo; any other type throws ClassCastException before the
        // request is sent.
        ids.append(((TaskInfo) o).getTaskId());
      }
    }
    DownloadTask task = new DownloadTask();
    task.mIsSimple = true;
    task.mTag = ("requestInstallNum" + System.currentTimeMillis());
    task.mId = task.mTag;
    task.mUrl = "http://www.service.example/money/getTaskInstallNum.json";
    task.isPost = true;
    // For this POST, the user query and the ids are set as the task's queryString and are not
    // appended to the URL.
    task.queryString = userQuery(user) + "&task_ids=" + ids;
    DownloadCenter.getInstance(this.context).start(task, new InstallNumCallback(tasks, callback));
  }

  /**
   * Turns the data array into TaskInfo objects. A missing data array yields an empty list, which
   * is still reported as a success.
   */
  static final class TaskListCallback extends HttpCallback
  {
    private final TaskRequester owner;
    private final ResultCallback callback;

    TaskListCallback(TaskRequester owner, ResultCallback callback)
    {
      this.owner = owner;
      this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result)
    {
      List list = new ArrayList();
      JSONArray data = result.optJSONArray("data");
      if (data != null)
      {
        for (int i = 0; i < data.length(); i++)
        {
          try
          {
            // getJSONObject throws on an element that is not an object, and the TaskInfo
            // constructor may throw JSONException too. Either way only that element is skipped,
            // and the rest still parse.
            list.add(new TaskInfo(this.owner.context, data.getJSONObject(i)));
          }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
        }
      }
      if (this.callback != null)
        this.callback.onResult(list);
    }

    @Override
    public void onFailure(int code, String message)
    {
      if (this.callback != null)
        this.callback.onResult(code, message);
    }
  }

  /**
   * Parses the records and caches them on the owner before calling back, so getTasks already
   * returns the new list inside the callback.
   */
  static final class RecordListCallback extends HttpCallback
  {
    private final TaskRequester owner;
    private final ResultCallback callback;

    RecordListCallback(TaskRequester owner, ResultCallback callback)
    {
      this.owner = owner;
      this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result)
    {
      List records = new ArrayList();
      JSONArray data = result.optJSONArray("data");
      if (data != null)
      {
        for (int i = 0; i < data.length(); i++)
        {
          JSONObject item = data.optJSONObject(i);
          // Elements that are not objects are skipped without failing the load.
          if (item != null)
            records.add(new TaskRecord(item));
        }
      }
      this.owner.tasks = records;
      if (this.callback != null)
        this.callback.onResult(records);
    }

    @Override
    public void onFailure(int code, String message)
    {
      if (this.callback != null)
        this.callback.onResult(code, message);
    }
  }

  /**
   * Sorts a copy of the given tasks by the install counts in the response; the caller's list keeps
   * its own order.
   */
  static final class InstallNumCallback extends HttpCallback
  {
    private final List tasks;
    private final ResultCallback callback;

    InstallNumCallback(List tasks, ResultCallback callback)
    {
      this.tasks = tasks;
      this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result)
    {
      final Map counts = new HashMap();
      JSONArray data = result.optJSONArray("data");
      if (data != null)
      {
        for (int i = 0; i < data.length(); i++)
        {
          JSONObject item = data.optJSONObject(i);
          if (item != null)
            counts.put(item.optString("task_id"), Integer.valueOf(item.optInt("install_num", 0)));
        }
      }
      // A null task list gives an empty list, still reported as a success.
      List sorted = this.tasks == null ? new ArrayList() : new ArrayList(this.tasks);
      Collections.sort(sorted, new Comparator()
      {
        @Override
        public int compare(Object lhs, Object rhs)
        {
          // The lookup uses getTaskId directly as the key, so it must equal the task_id string
          // from the response. A task with no entry counts as 0.
          Integer left = (Integer) counts.get(((TaskInfo) lhs).getTaskId());
          Integer right = (Integer) counts.get(((TaskInfo) rhs).getTaskId());
          // Right minus left orders the list descending. For example, counts 5 and 12 give 12 - 5
          // = 7, which is above 0, so the task with 12 comes first. Collections.sort is stable, so
          // tasks with equal counts keep their input order.
          return (right == null ? 0 : right.intValue()) - (left == null ? 0 : left.intValue());
        }
      });
      if (this.callback != null)
        this.callback.onResult(sorted);
    }

    @Override
    public void onFailure(int code, String message)
    {
      if (this.callback != null)
        this.callback.onResult(code, message);
    }
  }
}
