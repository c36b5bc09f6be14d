/*
 * Applies download progress to a TaskItemView on the thread that created the handler, using
 * message codes from the task listeners: 1 grows the progress bar and shows the percentage, 2 ends
 * a download and sets an action label, 3 ends it with the failure label. The bar is the owner's
 * progressLayout, sized as a share of bottomLayout's inner width.
 */
package com.lf.mm.activity.content.View;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;
import com.fentalix.tool.R;

/**
 * 进度条改变事件处理器
 */
final class ProgressHandler extends Handler
{
    /**
     * UI对象
     */
    private TaskItemView owner;

    /**
     * 构造方法
     */
    ProgressHandler(TaskItemView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(final Message msg)
    {
        if (msg.what == 1)
        {
            owner.progressLayout.setVisibility(View.VISIBLE);
            int progress = msg.arg1;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)owner.progressLayout.getLayoutParams();
            // Inner width is multiplied by progress before dividing by 100 so integer division
            // keeps precision; a 1000-pixel bottomLayout with 20-pixel padding on each side at
            // progress 45 gives 960 * 45 / 100 = 432.
            params.width =
                    (owner.bottomLayout.getWidth() - owner.bottomLayout.getPaddingLeft() - owner.bottomLayout.getPaddingRight())
                            * progress
                            / 100;
            owner.progressLayout.setLayoutParams(params);
            owner.installText.setText(progress + "%");

        } else if (msg.what == 2)
        {
            owner.cancelDownloadMessage(false);
            int progress = msg.arg1;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)owner.progressLayout.getLayoutParams();
            // Only a full 100 hides the bar; any other value shrinks it to zero width but leaves
            // it visible.
            if (progress == 100)
            {
                params.width = 100;
                owner.progressLayout.setVisibility(View.GONE);
            } else
            {
                params.width = 0;
            }
            owner.progressLayout.setLayoutParams(params);
            TaskInfo task = TaskControlManager.getInstance(owner.context).getCurrentTask();
            // The label follows the first sub-task only; with no sub-tasks installText keeps its
            // last percentage text.
            if (task.getSubTasks().size() > 0)
            {
                TaskItem subTask = task.getSubTasks().get(0);
                // A status other than -3 always shows the install label; with -3 the label depends
                // on isInstalled.
                if (subTask.getStatus() != -3)
                {
                    owner.installText.setText(owner.context.getResources().getString(
                            R.string(owner.context, "ssmm_task_status_install")));
                } else
                {
                    if (subTask.isInstalled(owner.context))
                    {
                        owner.installText.setText(owner.context.getResources().getString(
                                R.string(owner.context, "ssmm_task_status_open")));
                    } else
                    {
                        owner.installText.setText(owner.context.getResources().getString(
                                R.string(owner.context, "ssmm_task_status_install")));
                    }
                }
            }
        } else if (msg.what == 3)
        {
            // Failure resets the bar the same way as code 2 but always shows the fail text,
            // whatever sub-tasks exist.
            owner.cancelDownloadMessage(false);
            int progress = msg.arg1;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)owner.progressLayout.getLayoutParams();
            if (progress == 100)
            {
                params.width = 100;
                owner.progressLayout.setVisibility(View.GONE);
            } else
            {
                params.width = 0;
            }
            owner.progressLayout.setLayoutParams(params);
            // 显示任务处理失败
            owner.installText.setText(owner.context.getResources().getString(
                    R.string(owner.context, "ssmm_task_status_fail")));
        }
    };
}
