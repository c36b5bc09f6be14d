/*
 * Listens for minute ticks and connectivity changes and asks the owning manager to refresh its
 * tasks. lastDate carries the day from one tick to the next.
 */
package com.lf.mm.control.task.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lf.controler.tools.NetWorkManager;
import com.lf.controler.tools.SaveTime;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Refreshes the platform tasks when the day changes (seen on a minute tick) and when the network
 * comes back, since which steps are due depends on the date.
 */
final class InnerReceiver extends BroadcastReceiver
{
  private final TaskPlatformManager owner;
  private String lastDate;

  InnerReceiver(TaskPlatformManager owner)
  {
    this.owner = owner;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (Intent.ACTION_TIME_TICK.equals(intent.getAction()))
    {
      // The day string uses SaveTime's clock and the default time zone, so the change is seen at
      // the first tick after local midnight.
      String date = new SimpleDateFormat("yyyy/MM/dd").format(new Date(SaveTime.getInstance(context).currentTimeMillis()));
      // The first tick only records the day, since there is nothing yet to compare it with.
      if ((this.lastDate != null) && (!date.equals(this.lastDate)))
        this.owner.refreshTasks();
      this.lastDate = date;
    }
    else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
    {
      // A lost network is ignored, and every connected broadcast refreshes, even repeated ones.
      if (NetWorkManager.getInstance(context).isConnect())
        this.owner.refreshTasks();
    }
  }
}
