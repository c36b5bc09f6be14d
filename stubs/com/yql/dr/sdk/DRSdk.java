// Stand-in for the DianRu (点入) offer-wall SDK: keeps the user id it is given and connects nowhere.
package com.yql.dr.sdk;

import android.content.Context;

public final class DRSdk {

	private static String userId;

	private DRSdk() {
	}

	public static void initialize(Context context, boolean debug, String userId) {
		DRSdk.userId = userId;
	}

	public static void setUserId(String userId) {
		DRSdk.userId = userId;
	}
}
