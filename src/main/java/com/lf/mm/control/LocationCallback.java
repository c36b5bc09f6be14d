/*
 * Completion hook for LocationLoader: it clears the shared syncing flag and finishes the location
 * task, which is chained before login.
 */
package com.lf.mm.control;

import com.lf.mm.control.data.SimpleCallback;

final class LocationCallback extends SimpleCallback {
	private AppTaskManager manager;

	LocationCallback(AppTaskManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onComplete() {
		manager.syncing = false;
		manager.locationTask.finish();
	}
}
