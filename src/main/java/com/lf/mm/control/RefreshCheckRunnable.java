/*
 * Periodic check for the manager's broadcast receiver. It keeps asking for a task load until one
 * has loaded. When any network connection exists, it forces a new load once more than two hours
 * have passed since the last completed round.
 */
package com.lf.mm.control;

import android.content.Context;

import com.lf.controler.tools.NetWorkManager;

final class RefreshCheckRunnable
  implements Runnable
{
  private TaskControlReceiver owner;
  private final Context context;

  RefreshCheckRunnable(TaskControlReceiver param1, Context paramContext)
  {
    this.owner = param1;
    this.context = paramContext;
  }

  @Override
  public final void run()
  {
    // The first run only sets registered and returns, so loading starts from the second run on.
    if (!this.owner.manager.registered)
    {
      this.owner.manager.registered = true;
      return;
    }
    // addListener(null) starts a load without adding a listener, and does nothing while a load is
    // running or finished is set.
    if ((!this.owner.manager.loaded) && (this.owner.manager.registered))
      this.owner.manager.addListener(null);
    if (NetWorkManager.getInstance(this.context).getConType() != 0)
    {
      long l1 = System.currentTimeMillis();
      // -1 means the saved time has not been read yet; if nothing was ever saved it stays -1, the
      // difference is huge and a reload follows.
      if (this.owner.manager.lastRefreshTime == -1L)
        this.owner.manager.lastRefreshTime = this.context.getSharedPreferences("spf_task_info", 0).getLong("spf_task_key_last_refresh_time", -1L);
      long l2 = 7200000L;
      if (l1 - this.owner.manager.lastRefreshTime > l2)
      {
        // Clearing finished is needed because addListener does nothing while finished is true.
        this.owner.manager.loaded = false;
        this.owner.manager.finished = false;
        this.owner.manager.addListener(null);
      }
    }
  }
}
