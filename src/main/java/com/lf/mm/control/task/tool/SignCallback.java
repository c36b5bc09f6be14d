/*
 * Reports sign-in outcomes to analytics. A failure sends one event labelled with the channel,
 * _fail_ and the message. A success sends three events: a plain success label, the channel, and
 * the channel joined to the stage label.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskItem;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

final class SignCallback implements ResultCallback {
    private final Context context;
    private final TaskItem stage;

    SignCallback(UMiPointsReceiver umiPointsReceiver, Context context, TaskItem stage) {
        this.context = context;
        this.stage = stage;
    }

    @Override
    public final void onFail(int actionType,String message) {
        // For example, a channel of waps and a message of timeout give the label
        // waps_fail_timeout.
        MobclickAgent.onEvent(context,
                context.getString(R.string(context, "platform_sign_info")),
                stage.getTask().getChannel() + "_fail_"+message);
    }

    @Override
    public final void onSuccess(Object result) {
        MobclickAgent.onEvent(context, context.getString(R.string(context, "platform_sign_info")),
                "success");
        MobclickAgent.onEvent(context,
                context.getString(R.string(context, "platform_sign")),
                stage.getTask().getChannel());

        MobclickAgent.onEvent(context, context.getString(R.string(context, "sign_name")),
                stage.getTask().getChannel()+"_"+stage.getLabel());


    }
}
