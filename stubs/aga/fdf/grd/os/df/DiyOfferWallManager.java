// Stand-in for the YouMi offer-wall SDK (repackaged as aga.fdf.grd.os): it has no ads to offer, so
// no app can be downloaded; registered listeners hear of the failure on the main thread.
package aga.fdf.grd.os.df;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiyOfferWallManager {

	private static DiyOfferWallManager instance;

	private final List<AppDownloadListener> listeners = new CopyOnWriteArrayList<AppDownloadListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	private DiyOfferWallManager() {
	}

	public static synchronized DiyOfferWallManager getInstance(Context context) {
		if (instance == null)
			instance = new DiyOfferWallManager();
		return instance;
	}

	public void registerListener(AppDownloadListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void openOrDownloadApp(Activity activity, final AppSummaryObject app) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AppDownloadListener listener : listeners)
					listener.onDownloadFailed(app);
			}
		});
	}
}
