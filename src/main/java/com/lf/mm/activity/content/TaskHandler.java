/*
 * Rebuilds TaskActivity's task area when message 111 arrives. If there is no platform task,
 * nothing changes. If the platform task's id differs from currentTaskId, the task is cleared and
 * the message is dropped. Otherwise the task views are reset and the container is emptied. Pending
 * income, the re-selected current task (or a no-task view) and the platform task as the next task
 * are then shown, and TaskRefreshRunnable is posted 400 ms later.
 */
package com.lf.mm.activity.content;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.control.money.info.IncomeInfo;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;

import java.util.List;

@SuppressLint("HandlerLeak")
final class TaskHandler extends Handler
{
	/**
	 * Package-visible so TaskRefreshRunnable can reach the activity.
	 */
	TaskActivity activity;

	TaskHandler(TaskActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		// 111: the platform task data has been refreshed
		if (msg.what == 111)
		{
			TaskControlManager.getInstance(activity);
			TaskInfo data = TaskControlManager.getPlatformTask();
			if (data != null)
			{
				if (activity.currentTaskId == null
						|| !activity.currentTaskId.equals(data.getTaskId()))
				{
					TaskControlManager.getInstance(activity);
					TaskControlManager.clearPlatformTask();
					return;
				}

				if (activity.currentTaskView != null)
				{
					activity.currentTaskView.reset();
				}
				
				if (activity.nextTaskView != null)
				{
					activity.nextTaskView.reset();
				}

				activity.taskContainer.removeAllViews();

				IncomeInfo income = IncomeManager.getInstance(activity.context).getIncome();
				// Pending income is shown without moneyFormat, unlike IncomeCountRunnable.
				activity.incomeText.setText("¥ " + income.getPendingIncome());

				// selectCurrentTask runs before getCurrentTask, so the task read next reflects
				// this refresh.
				TaskControlManager.getInstance(activity.context).selectCurrentTask();
				TaskInfo currentTask = TaskControlManager.getInstance(activity.context).getCurrentTask();
				if (currentTask == null)
				{
					activity.addNoTaskView();
				} else
				{
					activity.showCurrentTask(currentTask);
				}

				if (data != null)
				{
					activity.showNextTask(data);
					List<TaskItem> subTasks = data.getSubTasks();
					for (TaskItem taskItem : subTasks)
					{
						// Each unfinished sub-task of type "20" shows the toast, so several
						// matches give several toasts.
						if (taskItem.getType().equals("20"))
						{
							if (taskItem.isFinished() == false)
							{
								activity.messageToaster.show(activity.context, "体验完成，请次日签到", 0);
							}
						}
					}
					
					activity.handler.postDelayed(new TaskRefreshRunnable(this), 400L);
				}
			}
		}

		// Reached on every path except the id-mismatch return.
		super.handleMessage(msg);
	}
}
