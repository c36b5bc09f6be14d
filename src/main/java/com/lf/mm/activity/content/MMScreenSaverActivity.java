/*
 * Screen saver activity that, on resume, may pick the current task, load a new cover image from
 * TaskControlManager and log an entry event. With the screen off this happens on every resume;
 * with it on, it happens only when the previous screen-on resume was under 900 ms earlier.
 * beforeLaunch readies the manager when needed and pushes the current saver path to
 * ScreenSaverController.
 */
package com.lf.mm.activity.content;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.TaskDataListener;
import com.fentalix.screensaver.controler.content.ResourcePathHelper;
import com.fentalix.screensaver.controler.tools.ScreenSaverController;
import com.fentalix.screensaver.view.saver.core.GlobalScreenActivity;
import com.umeng.analytics.MobclickAgent;

public class MMScreenSaverActivity extends GlobalScreenActivity{

	/**
	 * Time in ms of the previous screen-on resume; -1 until the first one, so the first screen-on
	 * resume never selects a task.
	 */
	private long lastResumeTime = -1;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		if (!pm.isScreenOn()) {
			if (TaskControlManager.getInstance(this).isLoaded()) {
				TaskControlManager.getInstance(this).selectCurrentTask();
				/** 选择新封面 */
				TaskControlManager.getInstance(this).loadCoverImage();
			}
			/** 锁屏中进入屏保事件 */
			MobclickAgent.onEvent(this, "task_enter_screenView");
		} else {
			// 防止重复统计
			long nowResumeTime = System.currentTimeMillis();
			// Example: resumes at 10000 and 10500 ms give 500 < 900, so the second one selects a
			// task; a gap of 2000 ms does not.
			if (lastResumeTime != -1 && (nowResumeTime - lastResumeTime) < 900) {
				if (TaskControlManager.getInstance(this).isLoaded()) {
					TaskControlManager.getInstance(this).selectCurrentTask();
					/** 选择新封面 */
					TaskControlManager.getInstance(this).loadCoverImage();
				}
				/** 非锁屏中进入屏保事件 */
				MobclickAgent.onEvent(this, "task_enter_screenView");
			}

			lastResumeTime = nowResumeTime;
		}
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void beforeLaunch() {
		if(!TaskControlManager.getInstance(this).isLoaded()){
			TaskControlManager.getInstance(this).addListener((TaskDataListener) null);
			TaskControlManager.getInstance(this).setReady(true);
		}
		
		String path = ResourcePathHelper.getCurrentSaverPath(this);
		// Only a changed path reaches the controller; the helper must not return null, since
		// equals is called on its result.
		if(!path.equals(getResourcePath())){
			setResourcePath(path);
			ScreenSaverController.getInstance().setSaverPath(getResourcePath());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Creates the manager instance before super.onCreate runs.
		TaskControlManager.getInstance(this);
		super.onCreate(savedInstanceState);
	}



}
