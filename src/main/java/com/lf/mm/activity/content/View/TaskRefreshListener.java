/*
 * Refreshes the owner's action button through updateActionButton whenever a task finishes;
 * progress and failure callbacks do nothing, so a failed task leaves the button as it was.
 */
package com.lf.mm.activity.content.View;

import com.lf.mm.control.task.TaskListener;
import com.lf.mm.control.task.info.TaskItem;

/**
 * 任务刷新监听
 */
final class TaskRefreshListener
        implements TaskListener
{
    /**
     * UI对象
     */
    private TaskItemView owner;

    /**
     * 构造器
     */
    TaskRefreshListener(TaskItemView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onFinish(final TaskItem item)
    {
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

    }
}
