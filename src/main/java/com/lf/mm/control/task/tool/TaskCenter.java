/*
 * Process-wide singleton that loads tasks through a TaskRequester for the current user. fetchTasks
 * and refreshTasks always send a request to the requester. loadTasks requests only when the
 * requester holds no list yet; otherwise it posts the cached result to the main thread, so the
 * callback arrives asynchronously in both cases.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

final class TaskCenter
{
  private static TaskCenter instance;
  private Context context;
  private TaskRequester store;
  ResultCallback listener;

  private TaskCenter(Context context)
  {
    this.store = new TaskRequester(context);
    this.context = context;
  }

  public static final TaskCenter getInstance(Context context)
  {
    // Not synchronized. The context from the first call is kept for the life of the process.
    if (instance == null)
      instance = new TaskCenter(context);
    return instance;
  }

  public final List getTasks()
  {
    return this.store.getTasks();
  }

  public final void fetchTasks(ResultCallback callback)
  {
    TaskRequester requester = this.store;
    UserInfo user = UserManager.getInstance(this.context).getUser();
    FetchCallback fetchCallback = new FetchCallback(this, callback);
    requester.requestTasks(user, fetchCallback);
  }

  public final void submitTask(UserInfo user, List tasks, ResultCallback callback)
  {
    this.store.requestTaskInstallNum(user, tasks, callback);
  }

  public final void refreshTasks()
  {
    TaskRequester requester = this.store;
    UserInfo user = UserManager.getInstance(this.context).getUser();
    RefreshCallback refreshCallback = new RefreshCallback(this);
    requester.requestOtherTasks(user, refreshCallback);
  }

  public final void setListener(ResultCallback listener)
  {
    this.listener = listener;
  }

  public final void loadTasks(ResultCallback callback)
  {
    // Only null means not yet loaded; an empty list counts as loaded and is delivered as is.
    if (this.store.getTasks() == null)
    {
      TaskRequester requester = this.store;
      UserInfo user = UserManager.getInstance(this.context).getUser();
      requester.requestOtherTasks(user, callback);
    }
    else
    {
      // tasks are already loaded: deliver them on the main thread
      PostFetchRunnable postFetchRunnable = new PostFetchRunnable(this, callback);
      new Handler(Looper.getMainLooper()).post(postFetchRunnable);
    }
  }

  /**
   * The Waps ads to offer. The Waps SDK built into this app lists no ads, so the list is empty
   * and the platform offers only the ads it saved earlier.
   */
  public final void loadAds(final ResultCallback callback)
  {
    // callback must not be null. Posting delivers the result on the main thread, after this method
    // has returned.
    new Handler(Looper.getMainLooper()).post(new Runnable()
    {
      @Override
      public void run()
      {
        callback.onResult(new ArrayList());
      }
    });
  }
}
