// Stand-in for the EaseMob help-desk demo's helper: keeps the application context; no chat
// connection is made.
package com.easemob.helpdeskdemo;

import android.content.Context;

public class DemoHelper {

	private static DemoHelper instance;

	private Context appContext;

	private DemoHelper() {
	}

	public static synchronized DemoHelper getInstance() {
		if (instance == null)
			instance = new DemoHelper();
		return instance;
	}

	public void init(Context context) {
		appContext = context.getApplicationContext();
	}
}
