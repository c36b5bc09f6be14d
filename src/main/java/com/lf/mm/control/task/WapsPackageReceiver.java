/*
 * Each broadcast it receives, whatever its package, starts a new Waps points query. The result
 * goes to a QueryPointsListener for the wall, with null as the second argument.
 */
package com.lf.mm.control.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lfwx.tools.AppConnect;

/**
 * An app was installed: Waps points may have been earned, so they are queried again.
 */
class WapsPackageReceiver extends BroadcastReceiver {
  private final TaskWapsWall wall;

  WapsPackageReceiver(TaskWapsWall wall) {
    this.wall = wall;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    AppConnect.getInstance(context).getPoints(new QueryPointsListener(this.wall, null));
  }
}
