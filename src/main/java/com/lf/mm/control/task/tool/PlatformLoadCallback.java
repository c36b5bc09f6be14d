/*
 * Receives the TaskConfig fetch result. On success it queues PlatformLoadRunnable on the manager's
 * main-looper handler and schedules MSG_TIMEOUT 16 seconds later to end a stalled round. On error
 * it does nothing.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

import com.lf.mm.control.callback.ResultCallback;

final class PlatformLoadCallback implements ResultCallback {
    final TaskPlatformManager manager;
    private final Context context;

    PlatformLoadCallback(TaskPlatformManager taskPlatformManager, Context c) {
        manager = taskPlatformManager;
        context = c;
    }

    @Override
    public void onSuccess(Object result) {
        manager.handler.post(new PlatformLoadRunnable(this, context));
        manager.handler.sendEmptyMessageDelayed(TaskPlatformManager.MSG_TIMEOUT, 16000);
    }

    @Override
    public void onError(int code, String reason) {
    }
}
