/*
 * A Runnable that toasts a condition's tip using the context of its TaskProgress. Toast needs a
 * thread with a looper, so this must run on one, such as the main thread.
 */
package com.lf.mm.control.task;

import android.widget.Toast;

/**
 * Shows the tip of a condition that was just met.
 */
final class TipRunnable implements Runnable {
  private final TaskProgress progress;
  private final String tip;

  TipRunnable(TaskProgress progress, String tip) {
    this.progress = progress;
    this.tip = tip;
  }

  @Override
  public void run() {
    Toast.makeText(this.progress.context, this.tip, Toast.LENGTH_SHORT).show();
  }
}
