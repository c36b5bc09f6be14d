/*
 * A main-thread notice that today's sign-in is already done: a short toast, then the same text
 * sent to the task's listener as an error.
 */
package com.lf.mm.control.task;

import android.widget.Toast;

/**
 * Sign-in refused: already signed today.
 */
final class SignTimeRunnable implements Runnable {
  private final SignTask owner;

  SignTimeRunnable(SignTask owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    Toast.makeText(this.owner.context, "今天已经签到过了，明天再来吧", Toast.LENGTH_SHORT).show();
    if (this.owner.listener != null)
      this.owner.listener.onError(this.owner.task, "今天已经签到过了，明天再来吧");
  }
}
