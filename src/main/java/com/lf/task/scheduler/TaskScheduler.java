/*
 * Keeps one process-wide map from task name to ScheduledTask. addTask fills it and the
 * package-private getTask reads it, both locking the same instance.
 */
package com.lf.task.scheduler;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry that ScheduledTask resolves the names of the steps before and after it with.
 */
public final class TaskScheduler {

	private static TaskScheduler instance;

	private final Map<String, ScheduledTask> tasks = new HashMap<String, ScheduledTask>();

	private TaskScheduler() {
	}

	public static synchronized TaskScheduler getInstance() {
		if (instance == null)
			instance = new TaskScheduler();
		return instance;
	}

	public synchronized void addTask(ScheduledTask task) {
		// A second task with the same name replaces the first.
		tasks.put(task.getName(), task);
	}

	synchronized ScheduledTask getTask(String name) {
		return tasks.get(name);
	}
}
