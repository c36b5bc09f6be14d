/*
 * Turns download callbacks for a TaskItemView into messages for its ProgressHandler, but only for
 * task types "10", "5", "101" and "120"; other types are ignored apart from the channel check in
 * onFinish. Progress sends code 1 with the percentage, finish sends code 2 with 100, and failure
 * sends code 3 with 0 and shows the error text through the owner's helper.
 */
package com.lf.mm.activity.content.View;

import android.os.Message;
import android.widget.Toast;

import com.lf.mm.control.task.TaskListener;
import com.lf.mm.control.task.info.TaskItem;

/**
 * 任务下载进度监听
 */
final class TaskProgressListener
        implements TaskListener
{
    /**
     * UI对象
     */
    private TaskItemView owner;

    /**
     * 构造器
     */
    TaskProgressListener(TaskItemView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onFinish(final TaskItem item)
    {
        // For one specific channel string, onFinish also calls perform on the owner's listener
        // before any progress message, whatever the task type.
        if ("多盟".equals(item.getTaskInfo().getChannel()))
        {
            owner.listener.perform();
        }
        // 下载完成
        if ("10".equals(item.getTaskType()) || "5".equals(item.getTaskType()) || "101".equals(item.getTaskType())
                || "120".equals(item.getTaskType()))
        {
            // 下载完成回调更新进度条
            Message msg = owner.handler.obtainMessage();
            msg.what = 2;
            msg.arg1 = 100;
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public final void onProgress(final TaskItem item, final int progress)
    {
        // 显示下载进度
        if ("10".equals(item.getTaskType()) || "5".equals(item.getTaskType()) || "101".equals(item.getTaskType())
                || "120".equals(item.getTaskType()))
        {
            // 消息
            Message msg = owner.handler.obtainMessage();
            msg.what = 1;
            msg.arg1 = progress;
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public final void onFail(final TaskItem item, final String errMsg)
    {
        // 任务更新失败
        if ("10".equals(item.getTaskType()) || "5".equals(item.getTaskType()) || "101".equals(item.getTaskType())
                || "120".equals(item.getTaskType()))
        {
            // 消息
            Message msg = owner.handler.obtainMessage();
            msg.what = 3;
            msg.arg1 = 0;
            owner.handler.sendMessage(msg);
            owner.helper.show(owner.context, errMsg, Toast.LENGTH_SHORT);
        }
    }

}
