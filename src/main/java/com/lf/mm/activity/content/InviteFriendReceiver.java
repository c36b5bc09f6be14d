/*
 * Broadcast receiver for the invite screen. On the type_get_newhandtask action it reads the
 * featured task and stores in inviteCode the reward of the sub-task whose target intent has type
 * "2".
 */
package com.lf.mm.activity.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.task.info.TaskItem;

import java.util.Iterator;

class InviteFriendReceiver extends BroadcastReceiver {
	private InviteFriendActivity activity;

	InviteFriendReceiver(InviteFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context paramContext, Intent paramIntent) {
		if ((paramIntent.getAction().equals("type_get_newhandtask"))) {
			// Assumes getFeaturedTask() returns a task once this action arrives; when several
			// sub-tasks match, the last one wins.
			Iterator localIterator = TaskControlManager
					.getInstance(activity).getFeaturedTask().getSubTasks()
					.iterator();
			while (localIterator.hasNext()) {
				TaskItem localTaskItem = (TaskItem) localIterator.next();
				if ("2".equals(localTaskItem.getTarget().getIntent()
						.getStringExtra("type")))
					activity.inviteCode = localTaskItem.getReward();
			}
		}
	}
}
