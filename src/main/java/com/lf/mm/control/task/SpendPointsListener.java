/*
 * Chains two answers for a wall task: the points spend, then the income report. A successful spend
 * stores the remaining total in TaskWapsWall.points and reports amount as income, passing this
 * object as the report's callback. A failed spend reports message through onError, and no income
 * is reported. The report's success marks the task finished; its failure reports onTaskFailed.
 */
package com.lf.mm.control.task;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.IncomeManager;
import com.lfwx.tools.UpdatePointsNotifier;

/**
 * Spends the Waps points of a wall task and reports them as its income ("万普"); the answer of
 * that report goes to the task's listener. message is shown when spending fails.
 */
final class SpendPointsListener implements UpdatePointsNotifier, ResultCallback {
  private final TaskWapsWall wall;
  private final String tag;
  private final String message;
  /**
   * The number of points spent, reported as the income in decimal text; for example, 150 is sent
   * as "150".
   */
  private final int amount;

  SpendPointsListener(TaskWapsWall wall, String tag, String message, int amount) {
    this.wall = wall;
    this.tag = tag;
    this.message = message;
    this.amount = amount;
  }

  @Override
  public void getUpdatePoints(String currencyName, int pointTotal) {
    TaskWapsWall.points = pointTotal;
    IncomeManager.getInstance(this.wall.context).reportIncome(this.wall.task, String.valueOf(this.amount),
        Boolean.valueOf(true), "万普", this);
  }

  @Override
  public void getUpdatePointsFailed(String error) {
    if (this.wall.listener != null)
      this.wall.listener.onError(this.wall.task, this.message);
  }

  @Override
  public void onSuccess(Object result) {
    this.wall.task.setFinished(true);
    if (this.wall.listener != null)
      this.wall.listener.onTaskFinished(this.wall.task);
  }

  @Override
  public void onFailure(int code, String msg) {
    if (this.wall.listener != null)
      this.wall.listener.onTaskFailed(this.wall.task, msg);
  }
}
