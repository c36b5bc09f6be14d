/*
 * Reports task progress to a TaskItemView: every progress update goes to the ProgressHandler as
 * code 1, a finished "102" task sets the undone switcher text, and a failed "102" task sends code
 * 3.
 */
package com.lf.mm.activity.content.View;

import android.os.Message;
import android.widget.Toast;

import com.lf.mm.control.task.TaskListener;
import com.lf.mm.control.task.info.TaskItem;
import com.fentalix.tool.R;

/**
 * 任务状态监听器
 */
final class TaskStatusListener
        implements TaskListener
{
    /**
     * UI对象
     */
    private TaskItemView owner;

    /**
     * 构造器
     * 
     * @param owner 父對象
     */
    TaskStatusListener(TaskItemView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onFinish(final TaskItem item)
    {
        if ("102".equals(item.getTaskType()))
        {
            owner.installText.setText(owner.context.getResources().getString(
                    R.string(owner.context, "ssmm_task_award_step3_switcher_undone")));
        } else
        {
            item.getTaskType();
        }
    }

    @Override
    public final void onProgress(final TaskItem item, final int progress)
    {
        // 显示进度
        Message msg = owner.handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = progress;
        owner.handler.sendMessage(msg);
    }

    @Override
    public final void onFail(final TaskItem item, final String errMsg)
    {
        if ("102".equals(item.getTaskType()))
        {
            Message msg = owner.handler.obtainMessage();
            msg.what = 3;
            msg.arg1 = 0;
            owner.handler.sendMessage(msg);
        } else
        {
            item.getTaskType();
        }
        // The error toast is shown for every type, including when no handler message is sent.
        Toast.makeText(owner.context, errMsg, Toast.LENGTH_SHORT).show();
    }
}
