/*
 * Process-wide singleton that returns the last known position and can request one fresh network
 * fix. load finishes at once if a position is already cached, if there is no LocationManager or if
 * the request throws. Otherwise it starts a single update and a 15-second timeout, and whichever
 * comes first calls finish. finish cancels both, clears loading and calls each registered callback
 * once, so a callback must be added again for every load.
 */
package com.lf.mm.control.common;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lf.mm.control.data.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：定位。getLocation() 得到最近一次的位置，还没有时为 null；load() 请求一次定位，
 * 结束后（得到位置、没有可用的定位方式或超时）回调每个 addCallback 加入的回调一次。
 */
public final class LocationLoader implements LocationListener {

	private static final long TIMEOUT = 15000;

	private static LocationLoader instance;

	private LocationManager locationManager;

	private LocationInfo location;

	private List<SimpleCallback> callbacks = new ArrayList<SimpleCallback>();

	/**
	 * True only between a successful requestSingleUpdate and finish; a load call in that window
	 * returns at once, and its callbacks are served when the running request ends.
	 */
	private boolean loading;

	private Handler handler = new Handler(Looper.getMainLooper());

	private Runnable timeout = new Runnable() {
		@Override
		public void run() {
			finish();
		}
	};

	private LocationLoader(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized LocationLoader getInstance(Context context) {
		if (instance == null) {
			instance = new LocationLoader(context.getApplicationContext());
		}
		return instance;
	}

	public LocationInfo getLocation() {
		if (location == null) {
			Location last = lastKnown();
			if (last != null)
				location = new LocationInfo(last.getLongitude(), last.getLatitude());
		}
		return location;
	}

	public synchronized void addCallback(SimpleCallback callback) {
		if (!callbacks.contains(callback))
			callbacks.add(callback);
	}

	public void load() {
		if (loading)
			return;
		// A cached position is never reset, so once one is known every later load finishes at once
		// without asking for a new fix.
		if (getLocation() != null || locationManager == null) {
			finish();
			return;
		}
		try {
			locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, Looper.getMainLooper());
		} catch (Exception e) {
			// 没有网络定位或没有定位权限
			finish();
			return;
		}
		loading = true;
		// The update listener and the timeout both run on the main looper.
		handler.postDelayed(timeout, TIMEOUT);
	}

	private Location lastKnown() {
		if (locationManager == null)
			return null;
		// Providers are tried in this order and the first non-null fix wins; a provider that
		// throws, for example without permission, is skipped.
		String[] providers = { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER,
				LocationManager.PASSIVE_PROVIDER };
		for (String provider : providers) {
			try {
				Location last = locationManager.getLastKnownLocation(provider);
				if (last != null)
					return last;
			} catch (Exception e) {
			}
		}
		return null;
	}

	private void finish() {
		handler.removeCallbacks(timeout);
		if (loading && locationManager != null) {
			try {
				locationManager.removeUpdates(this);
			} catch (Exception e) {
			}
		}
		loading = false;
		List<SimpleCallback> done;
		// Callbacks are copied and cleared under the lock and called outside it, so each runs once
		// and may call addCallback or load again without deadlock.
		synchronized (this) {
			done = new ArrayList<SimpleCallback>(callbacks);
			callbacks.clear();
		}
		for (SimpleCallback callback : done) {
			callback.onComplete();
		}
	}

	@Override
	public void onLocationChanged(Location update) {
		location = new LocationInfo(update.getLongitude(), update.getLatitude());
		finish();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
