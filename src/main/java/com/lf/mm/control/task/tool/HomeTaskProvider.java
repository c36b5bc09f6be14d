/*
 * Task platform for the app's own tasks. start2 loads tasks through the shared TaskCenter, and
 * setTasks tags each loaded TaskInfo with this provider, which also sets its channel. When a sub
 * task's stage ends, onStageEnd reports the parent task id and the current user's id to the server
 * with a one-off DownloadTask. The loading flag blocks repeat calls to start2.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

import com.lf.controler.tools.download.DownloadCenter;
import com.lf.controler.tools.download.DownloadTask;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;

import java.util.Iterator;
import java.util.List;

public final class HomeTaskProvider extends AbstractTaskPlatform
{
  /**
   * Set to true by start2 before it fetches. While true, further calls to start2 do nothing. This
   * class never clears it.
   */
  boolean loading;
  private TaskCenter loader;

  public HomeTaskProvider(Context context)
  {
    super(context);
    this.loader = TaskCenter.getInstance(context);
  }

  @Override
  public final int getPriority()
  {
    // Read from the string resource "priority_home"; parseInt throws NumberFormatException if that
    // text is not an integer.
    String priority = getContext().getResources().getString(com.fentalix.tool.R.string(getContext(), "priority_home"));
    return Integer.parseInt(priority);
  }

  @Override
  public final void start2(Context context, ResultCallback callback)
  {
    if (!this.loading)
    {
      this.loading = true;
      TaskCenter taskCenter = this.loader;
      TaskLoadCallback loadCallback = new TaskLoadCallback(this, callback);
      taskCenter.fetchTasks(loadCallback);
    }
  }

  @Override
  public final void onStageStart(TaskItem taskItem)
  {
  }

  @Override
  public final void setTasks(List tasks)
  {
    // setProvider sets each task's channel as well as its provider; a null list is passed on
    // without tagging.
    if (tasks != null)
    {
      Iterator iterator = tasks.iterator();
      while (iterator.hasNext())
        ((TaskInfo)iterator.next()).setProvider(this);
    }
    super.setTasks(tasks);
  }

  @Override
  public final void onStageEnd(TaskItem taskItem)
  {
    String taskId = taskItem.getParent().getTaskId();
    String userId = UserManager.getInstance(getContext()).getUser().getUserId();
    // The task id, app key and user id are appended as query parameters without URL encoding.
    String baseUrl = "http://www.host.example/money/clientTaskGetNumAdd.json" + "?task_id=" + taskId;
    String keyUrl = baseUrl + "&appKey=" + "YOUR_APP_KEY";
    String requestUrl = keyUrl + "&user_id=" + userId;
    DownloadTask downloadTask = new DownloadTask();
    downloadTask.mIsSimple = true;
    // Tag and id both use the current time, so two reports made in the same millisecond get the
    // same values.
    downloadTask.mTag = ("requestThirdTaskData" + System.currentTimeMillis());
    downloadTask.mId = ("requestThirdTaskData" + System.currentTimeMillis());
    downloadTask.mUrl = requestUrl;
    DownloadCenter.getInstance(getContext()).start(downloadTask, new TaskRequestCallback(this));
  }

  @Override
  public final boolean isInstalled()
  {
    return true;
  }

  @Override
  public final String getName()
  {
    return "LH";
  }

  @Override
  public final List getTasks()
  {
    return super.getTasks();
  }
}
