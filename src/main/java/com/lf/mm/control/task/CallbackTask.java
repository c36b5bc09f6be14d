/*
 * Hands a callback-style task to its platform tool: init() asks the task's platform tool to start
 * it, execute() does nothing, and setListener() passes the listener through only when that tool is
 * a DianRuTool.
 */
package com.lf.mm.control.task;

import android.content.Context;

import com.lf.mm.control.task.tool.AbstractTaskPlatform;
import com.lf.mm.control.task.tool.DianRuTool;

public final class CallbackTask extends BaseTask {

    public CallbackTask(Context context) {
        super(context);
    }

    @Override
    public final void init(Context context) {
        // Without a task there is nothing to start, so init is then a no-op.
        if (task != null) {
            AbstractTaskPlatform platform = task.getPlatform().getTool();
            platform.startTask(task);
        }
    }

    @Override
    public final void execute() {

    }

    @Override
    public void setListener(TaskListener listener) {
        // The task must already be set, because the platform is read from it.
        AbstractTaskPlatform platform = task.getPlatform().getTool();
        if (platform instanceof DianRuTool) {
            ((DianRuTool) platform).setListener(listener);
        }
    }
}
