/*
 * Reacts to results of a task submitted by ExpandTaskInfoView. Progress is ignored. On failure,
 * the message is shown as a short toast through the view's Toaster and context.
 */
package com.lf.mm.activity.content.View;

import android.os.Handler;
import android.widget.Toast;

import com.lf.mm.control.task.TaskListener;
import com.lf.mm.control.task.info.TaskItem;

final class TaskResultListener implements TaskListener {
	private ExpandTaskInfoView owner;

	TaskResultListener(ExpandTaskInfoView expandTaskInfoView) {
		this.owner = expandTaskInfoView;
	}

	@Override
	 public void onSuccess(TaskItem task) {
		 //当前没有可通知的Handler
		 Handler handler = (Handler) null;
		 if (handler != null)
		   handler.sendEmptyMessage(100);
	 }

	@Override
	public void onProgress(TaskItem task, int progress) {
	}

	@Override
	 public void onFailure(TaskItem task, String message) {
		//当前没有可通知的Handler
		Handler handler = (Handler)null;
		 if (handler != null)
		   handler.sendEmptyMessage(110);
		owner.toastHelper.show(owner.context, message, Toast.LENGTH_SHORT);
	 }
}
