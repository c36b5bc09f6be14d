/*
 * Polls on a worker thread, once every intervalMillis, whether the signed app's package is among
 * the owner's foreground packages. Each sighting runs one performTask step, and the loop ends when
 * the owner's result code becomes -1. At that point it finishes the task, releases the progress
 * and commits the sign-in. The failure path reports back on the main thread through a freshly
 * created handler.
 */
package com.lf.mm.control.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Checks once per interval that the signed app is in the foreground and counts the time with the
 * task's progress. When the progress is complete the sign-in is committed; when the app leaves
 * the foreground first, the listener hears why. The app gets ten seconds from the task's
 * prepare() to come to the front. The state kept by TaskStateRecorder is dropped at the end.
 */
final class SignCheckRunnable implements Runnable {
  private final SignTask owner;
  private final long intervalMillis;
  private final Context context;

  SignCheckRunnable(SignTask owner, long intervalMillis, Context context) {
    this.owner = owner;
    this.intervalMillis = intervalMillis;
    this.context = context;
  }

  private boolean isAppInFront() {
    String packageName = this.owner.task.getPackageName();
    for (String p : this.owner.getForegroundPackages()) {
      if (p != null && p.equals(packageName))
        return true;
    }
    return false;
  }

  @Override
  public void run() {
    Handler handler = new Handler(Looper.getMainLooper());
    // seen stays false until the first sighting, which is what grants the ten-second grace counted
    // from getPrepareTime. After a sighting, a single miss ends the check.
    boolean seen = false;
    TaskProgress progress = null;
    try {
      while (true) {
        Thread.sleep(this.intervalMillis);
        if (isAppInFront()) {
          seen = true;
          progress = this.owner.performTask();
          // Only result code -1 ends the loop successfully; any other code keeps the polling
          // going.
          if (this.owner.getResultCode() == -1) {
            this.owner.finishTask();
            progress.release();
            SignTask.commitSign(this.owner, this.owner.task);
            break;
          }
        } else if (seen || System.currentTimeMillis() - this.owner.task.getPrepareTime() >= 10000L) {
          this.owner.finishTask();
          // The tip from the most recent progress, if there was one, replaces the default "not
          // long enough" message.
          String tip = progress == null ? null : progress.getTipMessage();
          final String message = tip != null ? tip : "体验时间不够，请再试一次";
          handler.post(new Runnable() {
            @Override
            public void run() {
              Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
              if (owner.listener != null)
                owner.listener.onError(owner.task, message);
            }
          });
          break;
        }
      }
    } catch (InterruptedException ignored) {
    } finally {
      // The finally block runs on every exit, including an interrupt, so the recorded state never
      // outlives the check.
      TaskStateRecorder.getInstance(this.context).clear();
    }
  }
}
