/*
 * A listener interface whose default methods chain into each other, so a reporter calls one entry
 * point and an implementer may override any spelling. For example, onTaskFinished calls
 * onTaskChanged, onSuccess and onFinish in that order, while onComplete calls only onTaskChanged
 * and onFinish. onError goes through onTaskFailed to onTaskError, onFail and onFailure.
 */
package com.lf.mm.control.task;

import com.lf.mm.control.task.info.TaskItem;

/**
 * Events of one task run. Implementers pick the set of methods they know, so every method does
 * nothing until overridden. Whoever reports calls onComplete (download done), onTaskProgress,
 * onTaskFinished (task done) or onError/onTaskFailed; these fan out to the other spellings.
 */
public interface TaskListener {

  default void onComplete(TaskItem task) {
    onTaskChanged(task);
    onFinish(task);
  }

  default void onError(TaskItem task, String reason) {
    onTaskFailed(task, reason);
  }

  default void onTaskChanged(TaskItem task) {
  }

  default void onTaskStarted(TaskItem task) {
  }

  default void onTaskProgress(TaskItem task, int percent) {
    onProgress(task, percent);
  }

  default void onTaskError(TaskItem task, String reason) {
  }

  /**
   * Overriding this without calling the default stops all three follow-on calls.
   */
  default void onTaskFinished(TaskItem task) {
    onTaskChanged(task);
    onSuccess(task);
    onFinish(task);
  }

  default void onTaskFailed(TaskItem task, String reason) {
    onTaskError(task, reason);
    onFail(task, reason);
    onFailure(task, reason);
  }

  default void onFinish(TaskItem task) {
  }

  default void onProgress(TaskItem task, int percent) {
  }

  default void onFail(TaskItem task, String reason) {
  }

  default void onSuccess(TaskItem task) {
  }

  default void onFailure(TaskItem task, String reason) {
  }
}
