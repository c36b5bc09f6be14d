/*
 * Switches the lock screen on and keeps the controller's theme path current. startSaver saves the
 * enabled flag in the screensaver_settings preferences, which ScreenSaverInitializer also uses
 * under a different key. It then hands over the current theme and starts the screen-off listener
 * when the manifest meta-data allows it. addObservers waits once for ScreenSaverLoader's set
 * result and refreshes the controller on success.
 */
package com.fentalix.screensaver.view.saver.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lf.mm.control.money.PushBean;
import com.fentalix.screensaver.controler.content.ResourcePathHelper;
import com.fentalix.screensaver.controler.content.ScreenSaverLoader;
import com.fentalix.screensaver.controler.tools.ScreenSaverController;

/**
 * 锁屏的总开关。initSaver 只准备当前主题；startSaver 打开锁屏（记在设置里，重启后仍有效）。
 */
public final class ScreenSaverCore {

	private static final String PREFS = "screensaver_settings";
	private static final String KEY_ENABLED = "saver_enabled";

	private static ScreenSaverCore instance;

	private final Context context;
	/**
	 * Non-null only while waiting for a loader result; it prevents registering twice.
	 */
	private BroadcastReceiver setReceiver;

	private ScreenSaverCore(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ScreenSaverCore getInstance(Context context) {
		if (instance == null) {
			instance = new ScreenSaverCore(context);
		}
		return instance;
	}

	/**
	 * 把当前主题交给 ScreenSaverController，不打开锁屏。
	 */
	public void initSaver() {
		ScreenSaverController.getInstance().setSaverPath(ResourcePathHelper.getCurrentSaverPath(context));
	}

	/**
	 * 打开锁屏；锁屏功能开关（meta-data screensaver_function_switch）开着而灭屏监听还没启动时启动它。
	 */
	public void startSaver() {
		// commit writes synchronously, so a screen-off broadcast right after this call already
		// sees the lock screen as enabled.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, true).commit();
		initSaver();
		String flag = PushBean.getMetaDataString(context, "screensaver_function_switch");
		// The listener starts when the meta-data value is missing, empty or "0"; any other value
		// leaves screen-off unhandled.
		if ((flag == null || flag.equals("") || flag.equals("0")) && !SaverChangeManager.isStarted()) {
			new SaverChangeManager().start(context);
		}
	}

	public boolean isEnabled() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, false);
	}

	/**
	 * 关注默认主题的设置结果：设置完成时把新的当前主题交给 ScreenSaverController。收到结果后注销。
	 */
	public synchronized void addObservers() {
		if (setReceiver != null) {
			return;
		}
		setReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context ctx, Intent intent) {
				if (ScreenSaverLoader.ACTION_SET_FINISH.equals(intent.getAction())) {
					initSaver();
				}
				// Unregisters after either a finish or an error, so each addObservers call waits
				// for exactly one result.
				removeObservers();
			}
		};
		IntentFilter filter = new IntentFilter(ScreenSaverLoader.ACTION_SET_FINISH);
		filter.addAction(ScreenSaverLoader.ACTION_SET_ERR);
		// Registered on the application context, so it outlives any activity that calls
		// addObservers.
		context.registerReceiver(setReceiver, filter);
	}

	/**
	 * Shares the lock with addObservers; clearing the field lets a later addObservers register
	 * again.
	 */
	private synchronized void removeObservers() {
		if (setReceiver != null) {
			context.unregisterReceiver(setReceiver);
			setReceiver = null;
		}
	}
}
