/*
 * Receives the answer to a points query. On success it stores the total in the shared
 * TaskWapsWall.points before telling the optional callback. On failure it leaves points unchanged
 * and passes the error with code -1. With a null callback, the query only refreshes the stored
 * total.
 */
package com.lf.mm.control.task;

import com.lf.mm.control.callback.ResultCallback;
import com.lfwx.tools.UpdatePointsNotifier;

/**
 * Answer of a Waps points query: keeps the total in TaskWapsWall.points and tells the callback.
 */
final class QueryPointsListener implements UpdatePointsNotifier {
  private final TaskWapsWall wall;
  private final ResultCallback callback;

  QueryPointsListener(TaskWapsWall wall, ResultCallback callback) {
    this.wall = wall;
    this.callback = callback;
  }

  @Override
  public void getUpdatePoints(String currencyName, int pointTotal) {
    TaskWapsWall.points = pointTotal;
    if (this.callback != null)
      this.callback.onResult(Boolean.valueOf(true));
  }

  @Override
  public void getUpdatePointsFailed(String error) {
    if (this.callback != null)
      this.callback.onResult(-1, error);
  }
}
