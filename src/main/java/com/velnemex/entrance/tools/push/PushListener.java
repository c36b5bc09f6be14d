/*
 * Adapts tick events to a PushNotifier by writing straight into its fields: every tick refreshes
 * its entries, and a reset sets its shouldNotify flag again.
 */
package com.velnemex.entrance.tools.push;

import com.fentalix.controler.tools.entry.EntryManager;

/**
 * Each minute takes the current push list ("1026") from EntryManager into the notifier and,
 * while some entry of it may still be shown, lets the notifier check again; the entry records
 * decide whether one is due.
 */
final class PushListener implements TickListener {

	private PushNotifier notifier;

	PushListener(PushNotifier notifier) {
		this.notifier = notifier;
	}

	@Override
	public void onTick() {
		// Entries are reloaded before the flag check, so showPush always runs with this tick's
		// list.
		notifier.entries = EntryManager.getInstance(notifier.context).getEntries("1026", -1);
		if (notifier.shouldNotify)
			notifier.showPush();
	}

	@Override
	public void onReset() {
		notifier.shouldNotify = true;
	}
}
