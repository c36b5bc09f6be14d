/*
 * One shared reader of the active network: isConnect tells whether any network is connected, and
 * getConType sorts that network as none, Wi-Fi or other.
 */
package com.lf.controler.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the device's connection state. getConType(): 0 no network, 1 mobile (or any other
 * connected type), 2 Wi-Fi.
 */
public final class NetWorkManager {

	public static final int TYPE_NONE = 0;
	public static final int TYPE_MOBILE = 1;
	public static final int TYPE_WIFI = 2;

	private static NetWorkManager instance;
	private Context context;

	private NetWorkManager(Context context) {
		// Only the application context is kept, so the singleton does not hold on to an activity.
		this.context = context.getApplicationContext();
	}

	public static synchronized NetWorkManager getInstance(Context context) {
		if (instance == null)
			instance = new NetWorkManager(context);
		return instance;
	}

	private NetworkInfo activeNetwork() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null)
			return null;
		// Null when no network is active, which both callers treat as no connection.
		return manager.getActiveNetworkInfo();
	}

	public boolean isConnect() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnected();
	}

	public int getConType() {
		NetworkInfo info = activeNetwork();
		if (info == null || !info.isConnected())
			return TYPE_NONE;
		if (info.getType() == ConnectivityManager.TYPE_WIFI)
			return TYPE_WIFI;
		// Mobile, Ethernet and any other type that is not Wi-Fi all count as mobile.
		return TYPE_MOBILE;
	}
}
