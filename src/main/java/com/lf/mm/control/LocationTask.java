/*
 * First step of the chain. If LocationLoader already has a location, the task finishes at once;
 * otherwise it registers a callback and starts a load.
 */
package com.lf.mm.control;

import com.lf.mm.control.common.LocationLoader;
import com.lf.task.scheduler.ScheduledTask;

final class LocationTask extends ScheduledTask {
	private AppTaskManager manager;

	LocationTask(AppTaskManager manager) {
		this.manager = manager;
	}

	@Override
	public final void execute() {
		LocationLoader loader = LocationLoader.getInstance(this.manager.context);
		if (loader.getLocation() == null) {
			LocationCallback callback = new LocationCallback(manager);
			// A run during a load only adds another callback, so every waiting callback fires when
			// that single load completes.
			if (!manager.syncing) {
				loader.addCallback(callback);
				manager.syncing = true;
				loader.load();
			} else {
				loader.addCallback(callback);
			}
		} else {
			manager.locationTask.finish();
		}
	}

	@Override
	protected final void onError() {

	}
}
