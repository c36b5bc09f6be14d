/*
 * Lazily builds one instance holding the application context and forwards each addEvent to
 * MobclickAgent.onEvent, with module as the event id and event as its label.
 */
package com.lf.tools.datacollect;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts the library's events with the app's analytics (event id = module, label = event).
 */
public final class DataCollect {

	private static DataCollect instance;

	private Context context;

	private DataCollect(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized DataCollect getInstance(Context context) {
		if (instance == null)
			instance = new DataCollect(context);
		return instance;
	}

	public void addEvent(String module, String event) {
		MobclickAgent.onEvent(context, module, event);
	}
}
