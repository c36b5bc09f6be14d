/*
 * Queries points once a minute for as long as TaskWapsWall.pointsThread still refers to this
 * thread. Replacing or clearing that field ends the loop after the current sleep. On any exit,
 * including an interrupt, the thread asks TaskWapsWall to clear its slot.
 */
package com.lf.mm.control.task;

import android.content.Context;

import com.lfwx.tools.AppConnect;

/**
 * Queries the Waps points once a minute while it is the wall's points thread.
 */
final class PointsThread extends Thread {
  private final TaskWapsWall wall;
  private final Context context;

  PointsThread(TaskWapsWall wall, Context context) {
    this.wall = wall;
    this.context = context;
  }

  @Override
  public void run() {
    try {
      while (TaskWapsWall.pointsThread == this) {
        Thread.sleep(60000L);
        AppConnect.getInstance(this.context).getPoints(new QueryPointsListener(this.wall, null));
      }
    } catch (InterruptedException ignored) {
    }
    TaskWapsWall.clearPointsThread(this);
  }
}
