/*
 * Handles the outcome of a task on a TaskItemView: on success it may run the owner's listener and
 * then refreshes the action button, and on failure it restarts every download sub-task of that
 * task.
 */
package com.lf.mm.activity.content.View;

import android.widget.Toast;

import com.lf.mm.control.task.TaskListener;
import com.lf.mm.control.task.info.TaskItem;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 任务删除监听
 */
final class TaskRemoveListener
        implements TaskListener
{
    /**
     * UI对象
     */
    private TaskItemView owner;

    /**
     * 构造方法
     */
    TaskRemoveListener(TaskItemView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onFinish(final TaskItem item)
    {
        // perform runs only for one specific channel string and always before the button is
        // updated.
        if ("多盟".equals(item.getTaskInfo().getChannel()))
        {
            owner.listener.perform();
        }
        // 更新任务
        owner.updateActionButton(item);
    }

    @Override
    public final void onProgress(final TaskItem item, final int progress)
    {
    }

    @Override
    public final void onFail(final TaskItem item, final String errMsg)
    {
        // 任务失败时重新下载子任务
        List<TaskItem> downLoadList = item.getTaskInfo().getSubTasks();

        for (int i = 0; i < downLoadList.size(); i++)
        {
            // 获取当前下载类型
            TaskItem taskItem = downLoadList.get(i);
            // Each sub-task of type "10", "101" or "5" is retyped to "101" before startTask and
            // gets its own toast and MobclickAgent event, so two matching sub-tasks give two
            // toasts and two events.
            if ("10".equals(taskItem.getTaskType()) || "101".equals(taskItem.getTaskType())
                    || "5".equals(taskItem.getTaskType()))
            {
                // 提示任务处理失败
                owner.helper.show(owner.context, errMsg + " 开始重新下载", Toast.LENGTH_SHORT);
                taskItem.setTaskType("101");
                // 开始下载
                owner.startTask(taskItem);
                MobclickAgent.onEvent(
                        owner.context,
                        owner.context.getResources().getString(R.string(owner.context, "sign_app_isremove")));
            }
        }
    }

}
