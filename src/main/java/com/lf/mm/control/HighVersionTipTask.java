/*
 * Runnable that UpdateDownloadListener posts when a download ends in any state other than -3. It
 * shows the "ssmm_settings_update_high_version" string through UpdateChecker's updater.
 */
package com.lf.mm.control;

import com.fentalix.tool.R;

final class HighVersionTipTask implements Runnable {
	private UpdateDownloadListener listener;

	HighVersionTipTask(UpdateDownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.manager.updater.show(listener.manager.context,
				listener.manager.context.getString(R.string(
						listener.manager.context, "ssmm_settings_update_high_version")),
				1);
	}
}
