// Stand-in for the DianLe (点乐) offer-wall SDK (repackaged as com.hualfling): it has no ads to
// offer, so every ad list is empty and no download can start. Listeners are called back on the
// main thread.
package com.hualfling;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class DevInit {

	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static String appKey;

	private DevInit() {
	}

	public static void initGoogleContext(Activity activity, String appKey) {
		DevInit.appKey = appKey;
	}

	public static void getList(Context context, int page, int size, GetAdListListener listener) {
		sendEmptyList(listener);
	}

	public static void getTaskAdList(Context context, GetAdListListener listener) {
		sendEmptyList(listener);
	}

	public static void download(Context context, String adId, AdType type, final DownloadListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.downloadFailed("没有该广告");
			}
		});
	}

	private static void sendEmptyList(final GetAdListListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.getAdListSucceeded(new ArrayList());
			}
		});
	}
}
