/*
 * Application base that runs subclass setup from onCreate and can start an empty sticky service to
 * keep the process alive. Subclasses override init, call openKeepAlive when they want it, and then
 * call afterKeepALive themselves.
 */
package com.fentalix.screensaver.controler.tools;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 锁屏应用的 Application 基类。openKeepAlive 让进程保持存活，锁屏的灭屏监听才能一直工作：
 * 启动一个 START_STICKY 的空服务，进程被杀后系统会重启服务，进程随之重建，Application.onCreate
 * 再次注册监听。不使用本地库。
 */
public class NDKApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Called after super.onCreate, so the Application is fully set up when subclass code runs.
		init();
	}

	/** 子类的初始化，onCreate 中调用 */
	public void init() {
	}

	/**
	 * 打开保活。子类在调用它之后自己调用 afterKeepALive，这里不再调用。
	 */
	public void openKeepAlive() {
		try {
			startService(new Intent(this, KeepAliveService.class));
		} catch (Exception e) {
			// 新系统不允许后台启动服务，此时不保活
			e.printStackTrace();
		}
	}

	/** 保活打开之后的处理，由子类实现 */
	public void afterKeepALive() {
	}

	/**
	 * 保活服务：自身不做事，只让系统在进程被杀后重建它。
	 */
	public static class KeepAliveService extends Service {

		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			// START_STICKY asks the system to restart the service after the process is killed,
			// which recreates the process.
			return START_STICKY;
		}

		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}
	}
}
