/*
 * When the wall closes, asks the SDK for the current points. No callback is passed, so the answer
 * only refreshes TaskWapsWall.points.
 */
package com.lf.mm.control.task;

import android.content.Context;

import com.lfwx.tools.AppConnect;
import com.lfwx.tools.AppListener;

/**
 * The Waps wall was closed: points may have changed, so they are queried again.
 */
final class OffersCloseListener implements AppListener {
  private final TaskWapsWall wall;
  private final Context context;

  OffersCloseListener(TaskWapsWall wall, Context context) {
    this.wall = wall;
    this.context = context;
  }

  @Override
  public void onOffersClose() {
    AppConnect.getInstance(this.context).getPoints(new QueryPointsListener(this.wall, null));
  }
}
