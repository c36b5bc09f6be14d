/*
 * Builds one page address at construction by adding the upper-case brand, the model, the SDK level
 * and the package name as query parameters to MATCH_PAGE. All three getters return that same
 * string.
 */
package com.lf.mm.activity.content.settings;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

/**
 * Address of the page that explains how to set up the lock screen on this phone model, for
 * systems without the notification-listener settings screen.
 */
public class MatchInfo {
	private static final String MATCH_PAGE = "http://www.host.example/match/index.html";

	private final String uri;

	public MatchInfo(Context context) {
		// Uri.Builder percent-encodes each value, so a model name with spaces still forms a valid
		// query.
		uri = Uri.parse(MATCH_PAGE).buildUpon()
				.appendQueryParameter("brand", Build.BRAND.toUpperCase())
				.appendQueryParameter("model", Build.MODEL)
				.appendQueryParameter("sdk", String.valueOf(Build.VERSION.SDK_INT))
				.appendQueryParameter("package", context.getPackageName())
				.build().toString();
	}

	public String getUri() {
		return uri;
	}

	public String getShowUri() {
		return uri;
	}

	public String getMatchUrl() {
		return uri;
	}
}
