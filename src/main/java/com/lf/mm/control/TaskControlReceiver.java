/*
 * Handles broadcasts for TaskControlManager. On each time tick it checks whether the calendar day
 * changed, refreshing tasks if so. It also counts minutes, and every 120 ticks it clears the
 * loaded and finished flags and calls addListener(null). An unlock-to-task broadcast submits the
 * first subtask of a type 3 task, opens TaskActivity for other task types, or opens the dialer
 * when no task is current. A connectivity change schedules a RefreshCheckRunnable after 3 seconds.
 */
package com.lf.mm.control;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.lf.mm.activity.content.TaskActivity;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.tool.TaskPlatformManager;

import java.text.SimpleDateFormat;
import java.util.Date;

class TaskControlReceiver extends BroadcastReceiver {

	TaskControlManager manager;

	TaskControlReceiver(TaskControlManager manager) {
		super();
		this.manager = manager;
	}

	/**
	 * Formats only the day, so two equal strings mean the same day in the default time zone.
	 */
	@SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	@Override
	public void onReceive(final Context context, Intent intent) {
		if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
			final String date = dateFormat.format(new Date(System.currentTimeMillis()));
			// lastDate is null on the first tick, so that tick never refreshes; a tick just before
			// midnight and the next one just after it format to different days and trigger one
			// refreshTasks.
			if (lastDate != null && !date.equals(lastDate)) {
				TaskPlatformManager.getInstance(context).refreshTasks();
			}
			lastDate = date;
			// Minutes are counted only after the manager is initialized; when lastIndex reaches
			// 120 it goes back to 0 and the reload starts.
			if (manager.initialized) {
				manager.lastIndex++;//+分钟
				if (manager.lastIndex == 120) {//触发条件是2小时
					manager.lastIndex = 0;
					manager.loaded = false;
					manager.finished = false;
					manager.addListener(null);
				}
			}
		} else if ("lf.unlock.action.TO_TASK".equals(intent.getAction())) {
			if (manager.currentTask != null) {
				if (manager.currentTask.getTypeId() == 3) {
					// Type 3 tasks submit their first subtask directly, add a no-op listener and
					// save the flows, all through the instance obtained for sContext.
					TaskControlManager.getInstance(TaskControlManager.sContext).submitTask((TaskItem) manager.currentTask.getSubTasks().get(0));
					TaskControlManager.getInstance(TaskControlManager.sContext).addTaskListener(new NoOpTaskListener(this));
					TaskControlManager.getInstance(TaskControlManager.sContext).saveFlows(TaskControlManager.sContext);
				} else {
					Intent taskActivity = new Intent(TaskControlManager.sContext, TaskActivity.class);
					taskActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					taskActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					taskActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					TaskControlManager.sContext.startActivity(taskActivity);
					// The refresh runs one second after TaskActivity is started.
					manager.handler.postDelayed(new RefreshRunnable(this), 1000);
				}
			} else {
				// With no current task, the unlock opens the dialer with an empty tel: number plus
				// the two unlock extras.
				Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
				phoneIntent.setData(Uri.parse("tel:"));
				phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				phoneIntent.putExtra("lf.unlock.extra.IS_UNLOCK", true);
				phoneIntent.putExtra("lf.unlock.extra.TYPE", 2);
				TaskControlManager.sContext.getApplicationContext().startActivity(phoneIntent);
			}
		} else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {//连接改变
			manager.handler.postDelayed(new RefreshCheckRunnable(this, context), 3000);
		} else if ("lf.unlock.action.nomarl".equals(intent.getAction())) {
			// a plain unlock leaves the task state as it is
		} else if ("lf.unlock.action.TO_LH_MAIN".equals(intent.getAction())) {
			// a plain unlock leaves the task state as it is
		}
	}

	private String lastDate;//先记录日期，然后时间再变化后，和日期对比，如果变了，更新一下任务

}
