/*
 * Creates both singletons with the application context. Creating EntryManager also registers its
 * goto receiver, so this must run before any entry notification can be tapped.
 */
package com.fentalix.controler.tools.infor;

import android.content.Context;

import com.fentalix.controler.tools.entry.EntryManager;
import com.velnemex.entrance.tools.push.PushNotifier;

/**
 * Starts the information side at process start: the entry lists and the push notifier.
 */
public final class InforCenter {

	private InforCenter() {
	}

	public static void init(Context context) {
		Context appContext = context.getApplicationContext();
		EntryManager.getInstance(appContext);
		PushNotifier.getInstance(appContext);
	}
}
