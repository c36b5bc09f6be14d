/*
 * Counts a successful platform experience as an analytics event labelled with the stage's task
 * channel; failures are not reported.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskItem;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

final class PlatformExpCallback implements ResultCallback {
    private final Context context;
    private final TaskItem stage;

    PlatformExpCallback(UMiPointsReceiver umiPointsReceiver, Context context, TaskItem stage) {
        this.context = context;
        this.stage = stage;
    }

    @Override
    public final void onFail(int actionType,String message) {
    }

    @Override
    public final void onSuccess(Object result) {
        // The stage must have a task set, because its channel is read when the event fires.
        MobclickAgent.onEvent(context,
                context.getString(R.string(context, "platform_exp")),
                stage.getTask().getChannel());

    }
}
