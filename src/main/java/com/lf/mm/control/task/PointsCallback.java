/*
 * Handles the first points query of the process. On failure it resets TaskWapsWall.points to -1,
 * so the next query asks the SDK again.
 */
package com.lf.mm.control.task;

import com.lf.mm.control.callback.ResultCallback;

/**
 * First points query of the process; a failure leaves points at -1, so the next query asks the
 * SDK again.
 */
final class PointsCallback implements ResultCallback {
  private final TaskWapsWall wall;

  PointsCallback(TaskWapsWall wall) {
    this.wall = wall;
  }

  @Override
  public void onFailure(int code, String msg) {
    TaskWapsWall.points = -1;
  }
}
