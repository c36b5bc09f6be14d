/*
 * Application start-up that does its full setup only in the main process. onCreate finds this
 * process's name by matching its pid among the running app processes and compares it with the
 * main_application string. Other processes stop right after super.onCreate. The main process
 * creates an UncaughtExceptionHandler, initialises InforCenter, may run ResourceUnpacker, and may
 * start the SaverChangeManager. It then creates IncomeManager, calls openKeepAlive, broadcasts the
 * launch action, and initialises CommunicationCenter and AppListManager.
 */
package com.lf.mm.activity.content;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.lf.controler.tools.SoftwareData;
import com.lf.controler.tools.UncaughtExceptionHandler;
import com.lf.dbutil.tool.app.AppListManager;
import com.lf.mm.control.money.IncomeManager;
import com.lf.tools.comm.CommunicationCenter;
import com.fentalix.controler.tools.infor.InforCenter;
import com.fentalix.screensaver.controler.content.ResourcePathHelper;
import com.fentalix.screensaver.controler.content.ResourceUnpacker;
import com.fentalix.screensaver.controler.tools.NDKApplication;
import com.fentalix.screensaver.view.saver.core.SaverChangeManager;
import com.fentalix.tool.R;

import java.io.File;
import java.util.Iterator;

public class MMApplication extends NDKApplication {
	public SaverChangeManager mChangemanager;

	public void afterKeepALive() {
		sendBroadcast(new Intent("com.lf.linghua.action_application_launch"));
	}

	public String getCurProcessName(Context paramContext) {
		// Stays null when no running process has this pid, and the name check then returns early.
		String str = null;
		int i = Process.myPid();
		Iterator localIterator = ((ActivityManager) paramContext
				.getSystemService("activity")).getRunningAppProcesses()
				.iterator();
		while (localIterator.hasNext()) {
			ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) localIterator
					.next();
			if (localRunningAppProcessInfo.pid == i) {
				str = localRunningAppProcessInfo.processName;
				break;
			}
		}
		return str;
	}

	public void init() {
	}

	@Override
	public void onCreate() {
		String str1 = getCurProcessName(this);
		String str2 = getResources().getString(R.string(this,
				"main_application"));
		// super.onCreate runs in every process, before the name check.
		super.onCreate();
		if ((str1 == null) || (!str1.equals(str2)))
			return;
		new UncaughtExceptionHandler(this);
		InforCenter.init(this);
		String str3 = ResourcePathHelper.getRootPath(this);
		File localFile = new File(str3);
		// Unpacking runs only when the root path is an existing directory with at least one entry.
		if ((localFile.exists()) && (localFile.list().length > 0))
			ResourceUnpacker.unpackResources(this);

		String str4 = SoftwareData.getMetaData("screensaver_function_switch",
				this);
		// The manager starts when the screensaver_function_switch meta-data is missing, empty or
		// "0"; any other value leaves mChangemanager null.
		if ((str4 == null) || (str4.equals("")) || (str4.equals("0"))) {
			this.mChangemanager = new SaverChangeManager();
			mChangemanager.start(this);
		}
		IncomeManager.getInstance(this);
		// afterKeepALive then sends the launch broadcast, after openKeepAlive.
		openKeepAlive();
		afterKeepALive();

		CommunicationCenter.getInstance(this)
				.initOnApplication(this, str2);
		AppListManager.getInstance(this);
	}
}
