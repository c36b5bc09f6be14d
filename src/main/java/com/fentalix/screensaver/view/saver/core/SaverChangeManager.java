/*
 * Registers a screen-off receiver once per process. start flips the static started flag under the
 * class lock, and only the first caller registers on the application context. On each screen-off,
 * if ScreenSaverCore reports the lock screen enabled, PushBean is asked to show it.
 */
package com.fentalix.screensaver.view.saver.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lf.mm.control.money.PushBean;

/**
 * 监听灭屏，锁屏开启时在灭屏后打开锁屏界面，亮屏时它已在系统锁屏之上。
 * 灭屏广播只能动态注册，所以注册在 Application 的 Context 上，每个进程一次。
 */
public class SaverChangeManager {

	private static boolean started;

	private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
					&& ScreenSaverCore.getInstance(context).isEnabled()) {
				PushBean.showScreenSaver(context.getApplicationContext());
			}
		}
	};

	public SaverChangeManager() {
	}

	public void start(Context context) {
		synchronized (SaverChangeManager.class) {
			if (started) {
				return;
			}
			started = true;
		}
		// Registration happens outside the lock; the flag is already set, so a second concurrent
		// caller has already returned above.
		context.getApplicationContext().registerReceiver(screenReceiver,
				new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	static synchronized boolean isStarted() {
		return started;
	}
}
