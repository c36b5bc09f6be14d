/*
 * Turns one platform's start2 result into a MSG_TASK_RESULT message on the manager's main-looper
 * handler. Success carries arg1 200 and the platform as obj; error leaves arg1 at 0, so
 * handleMessage counts it as a failure.
 */
package com.lf.mm.control.task.tool;

import android.os.Message;

import com.lf.mm.control.callback.ResultCallback;

final class PlatformResultCallback implements ResultCallback {
    private final AbstractTaskPlatform platform;
    private PlatformLoadRunnable runner;

    PlatformResultCallback(PlatformLoadRunnable r, AbstractTaskPlatform p) {
        runner = r;
        platform = p;
    }

    @Override
    public void onSuccess(Object result) {
        // After a timeout the manager sets active to false, so replies that arrive late are
        // dropped instead of being counted into the next round.
        if (runner.callback.manager.active) {
            Message m = runner.callback.manager.handler.obtainMessage(TaskPlatformManager.MSG_TASK_RESULT,
                    platform);
            m.arg1 = 200;
            m.obj = platform;
            runner.callback.manager.handler.sendMessage(m);
        }
    }

    @Override
    public void onError(int code, String reason) {
        if (runner.callback.manager.active)
            runner.callback.manager.handler.sendMessage(runner.callback.manager.handler.obtainMessage(
                    TaskPlatformManager.MSG_TASK_RESULT, Boolean.valueOf(false)));
    }
}
