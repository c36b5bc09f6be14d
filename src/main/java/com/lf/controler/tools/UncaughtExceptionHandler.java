/*
 * Puts a logging step in front of whatever default uncaught-exception handler was installed
 * before, logging the thread and package and then passing the crash on.
 */
package com.lf.controler.tools;

import android.content.Context;
import android.util.Log;

/**
 * Installs itself as the default handler when built: logs the crash, then hands it to the
 * handler that was there before.
 */
public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "UncaughtException";

	private Context context;
	private Thread.UncaughtExceptionHandler previous;

	public UncaughtExceptionHandler(Context context) {
		this.context = context.getApplicationContext();
		// When the previous default is already one of these handlers, this instance is not
		// installed, and only the installed handler ever logs.
		previous = Thread.getDefaultUncaughtExceptionHandler();
		// Built again by every screen that asks for it; one handler in the chain is enough.
		if (!(previous instanceof UncaughtExceptionHandler))
			Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "uncaught exception in " + thread.getName() + " (" + context.getPackageName() + ")", ex);
		// Without a previous handler the crash is only logged.
		if (previous != null)
			previous.uncaughtException(thread, ex);
	}
}
