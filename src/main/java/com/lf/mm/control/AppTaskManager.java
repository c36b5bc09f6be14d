/*
 * Process-wide singleton that registers four scheduled tasks with TaskScheduler and chains
 * location before login and login before income. The request task is linked after login only when
 * setTask supplies a listener, and RequestTask removes that forward link when it runs. The task
 * objects reach back into this manager's package fields for the context, the syncing flag and each
 * other.
 */
package com.lf.mm.control;

import android.content.Context;

import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.control.task.tool.TaskListener;
import com.lf.task.scheduler.ScheduledTask;
import com.lf.task.scheduler.TaskScheduler;

public final class AppTaskManager {
	Context context;
	/**
	 * Set by LocationTask while a location load is running and cleared by LocationCallback, so
	 * overlapping runs share one load.
	 */
	boolean syncing = false;
	ScheduledTask locationTask;
	ScheduledTask loginTask;
	ScheduledTask incomeTask;
	ScheduledTask requestTask;
	TaskListener task;
	private TaskScheduler scheduler;
	private static AppTaskManager instance;

	private AppTaskManager(Context context) {
		this.context = context;
		this.scheduler = TaskScheduler.getInstance();
		this.locationTask = new LocationTask(this);
		this.locationTask.setName("getlocation_task");
		this.loginTask = new LoginTask(this);
		this.loginTask.setName("login_task");
		this.incomeTask = new IncomeTask(this);
		this.incomeTask.setName("request_income");
		this.requestTask = new RequestTask(this);
		this.requestTask.setName("request_task");
		this.locationTask.addNext(this.loginTask.getName());
		this.loginTask.addPrevious(this.locationTask.getName());
		this.incomeTask.addPrevious(this.loginTask.getName());
		this.loginTask.addNext(this.incomeTask.getName());
		this.scheduler.addTask(this.locationTask);
		this.scheduler.addTask(this.loginTask);
		this.scheduler.addTask(this.incomeTask);
		this.scheduler.addTask(this.requestTask);
	}

	public static AppTaskManager getInstance(Context context) {
		// The first caller's context is kept for the life of the process, and later contexts are
		// ignored.
		if (instance == null)
			instance = new AppTaskManager(context);
		return instance;
	}

	public final void refreshIncome() {
		incomeTask.start();
	}

	public final void requestIncome() {
		IncomeManager.getInstance(context).loadIncome(new IncomeCallback(this));
	}

	public final void setTask(TaskListener task) {
		this.task = task;
		// Links the request task behind login before starting it; RequestTask.execute later
		// removes the login-to-request link.
		requestTask.addPrevious(loginTask.getName());
		loginTask.addNext(requestTask.getName());
		requestTask.start();
	}
}
