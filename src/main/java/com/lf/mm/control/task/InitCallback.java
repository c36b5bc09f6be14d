/*
 * Continues a wall task once the points lookup answers. A positive TaskWapsWall.points is spent in
 * full against the task's id. Zero or less, including -1 after a failed query, fails the task with
 * a not-yet-earned notice. A failed lookup passes its message to onError.
 */
package com.lf.mm.control.task;

import com.lf.mm.control.callback.ResultCallback;

/**
 * Points known when a wall task starts: earned points are spent and credited as the task's
 * income; without points the task fails with a notice.
 */
final class InitCallback implements ResultCallback {
  private final TaskWapsWall wall;

  InitCallback(TaskWapsWall wall) {
    this.wall = wall;
  }

  @Override
  public void onSuccess(Object result) {
    if (TaskWapsWall.points > 0) {
      TaskWapsWall.spendPoints(this.wall, this.wall.task.getId(), TaskWapsWall.points, "积分兑换失败");
    } else if (this.wall.listener != null) {
      this.wall.listener.onError(this.wall.task, "还没有获得积分");
    }
  }

  @Override
  public void onFailure(int code, String msg) {
    if (this.wall.listener != null)
      this.wall.listener.onError(this.wall.task, msg);
  }
}
