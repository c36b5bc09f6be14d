/*
 * Lazily creates one process-wide instance holding an application context. initOnApplication swaps
 * in the given application's context, stores the main process name and counts this start through
 * ApkRecord.
 */
package com.lf.tools.comm;

import android.app.Application;
import android.content.Context;

import com.lf.tools.datacollect.ApkRecord;

/**
 * Set up once from Application.onCreate in the main process. It records the app start
 * (ApkRecord) and keeps which process is the main one.
 */
public final class CommunicationCenter {

	private static CommunicationCenter instance;

	private Context context;
	private String mainProcessName;

	private CommunicationCenter(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized CommunicationCenter getInstance(Context context) {
		if (instance == null)
			instance = new CommunicationCenter(context);
		return instance;
	}

	/**
	 * Each call adds one to the stored start count, so calling it more than once per process start
	 * raises the count more than once.
	 */
	public void initOnApplication(Application application, String mainProcessName) {
		this.context = application.getApplicationContext();
		this.mainProcessName = mainProcessName;
		ApkRecord.recordStart(this.context);
	}
}
