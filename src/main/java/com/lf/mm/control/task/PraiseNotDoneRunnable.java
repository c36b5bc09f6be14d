/*
 * Runs on the main thread: it shows a short toast asking the user to praise again, then reports
 * the same text to the task's listener as an error.
 */
package com.lf.mm.control.task;

import android.widget.Toast;

/**
 * The praise page was not open long enough.
 */
final class PraiseNotDoneRunnable implements Runnable {
  private final MarketTask owner;

  PraiseNotDoneRunnable(MarketTask owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    Toast.makeText(this.owner.context, "好评时间不够，请重新好评", Toast.LENGTH_SHORT).show();
    if (this.owner.listener != null)
      this.owner.listener.onError(this.owner.task, "好评时间不够，请重新好评");
  }
}
