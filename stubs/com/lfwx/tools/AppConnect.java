// Stand-in for the Waps (万普) offer-wall SDK (repackaged as com.lfwx.tools): it has no ads to
// offer, so no points are ever earned: the total is 0 and only a spend of nothing succeeds.
// Notifiers are called back on the main thread.
package com.lfwx.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppConnect {

	private static final String CURRENCY = "积分";

	private static AppConnect instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AppListener offersCloseListener;

	private AppConnect() {
	}

	public static AppConnect getInstance(String appId, String channel, Context context) {
		// appId and channel are dropped here; the real SDK needs them to connect the app to its
		// service.
		return getInstance(context);
	}

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null)
			instance = new AppConnect();
		return instance;
	}

	/** Kept for when the offer wall closes; the stand-in never opens one. */
	public void setOffersCloseListener(AppListener listener) {
		offersCloseListener = listener;
	}

	public void getPoints(final UpdatePointsNotifier notifier) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				notifier.getUpdatePoints(CURRENCY, 0);
			}
		});
	}

	public void spendPoints(final int amount, final UpdatePointsNotifier notifier) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (amount == 0)
					notifier.getUpdatePoints(CURRENCY, 0);
				else
					notifier.getUpdatePointsFailed(CURRENCY + "不足");
			}
		});
	}
}
