/*
 * A main-thread notice that the app to sign in is no longer installed: a short toast, then the
 * same text sent to the task's listener as an error.
 */
package com.lf.mm.control.task;

import android.widget.Toast;

/**
 * Sign-in refused: the app to sign in was uninstalled.
 */
final class SignUninstalledRunnable implements Runnable {
  private final SignTask owner;

  SignUninstalledRunnable(SignTask owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    Toast.makeText(this.owner.context, "应用已被卸载，无法签到", Toast.LENGTH_SHORT).show();
    if (this.owner.listener != null)
      this.owner.listener.onError(this.owner.task, "应用已被卸载，无法签到");
  }
}
