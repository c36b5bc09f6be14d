/*
 * Starts every installed platform in the manager's platforms list and adds one to pendingCount per
 * started platform, so handleMessage knows how many MSG_TASK_RESULT replies end the round.
 * Platforms that are not installed are skipped and not counted.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

import java.util.Iterator;

final class PlatformLoadRunnable implements Runnable {
    PlatformLoadCallback callback;
    private final Context context;

    PlatformLoadRunnable(PlatformLoadCallback c, Context ctx) {
        callback = c;
        context = ctx;
    }

    @Override
    public void run() {
        Iterator iterator = callback.manager.platforms.iterator();
        while (iterator.hasNext()) {
            final AbstractTaskPlatform platform = (AbstractTaskPlatform) iterator.next();
            if (platform.isInstalled()) {
                callback.manager.pendingCount++;
                platform.start2(context, new PlatformResultCallback(this, platform));
            }
        }
    }
}
