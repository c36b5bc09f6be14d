// Stand-in for the DuoMeng (多盟) offer-wall SDK: it has no offers, so a download of an offer finds
// nothing to fetch and only writes a log line.
package cn.dow.android;

import android.content.Context;
import android.util.Log;

public class DOW {

	private static DOW instance;

	private DOW() {
	}

	public static synchronized DOW getInstance(Context context) {
		if (instance == null)
			instance = new DOW();
		return instance;
	}

	public void download(Context context, int offerId, String packageName) {
		Log.i("DOW", "no offer " + offerId + " (" + packageName + ") to download");
	}
}
