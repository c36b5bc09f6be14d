// Stand-in for the EaseMob help-desk demo's settings: the customer-service app key, from the
// preferences or else from the manifest meta-data EASEMOB_APPKEY.
package com.easemob.helpdeskdemo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class HelpDeskPreferenceUtils {

	private static final String PREFS = "helpdesk_settings";
	private static final String KEY_CUSTOMER_APPKEY = "customer_appkey";

	private static HelpDeskPreferenceUtils instance;

	private HelpDeskPreferenceUtils() {
	}

	public static synchronized HelpDeskPreferenceUtils getInstance(Context context) {
		if (instance == null)
			instance = new HelpDeskPreferenceUtils();
		return instance;
	}

	public String getSettingCustomerAppkey(Context context) {
		String appkey = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CUSTOMER_APPKEY, null);
		if (appkey != null)
			return appkey;
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null)
				return info.metaData.getString("EASEMOB_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}
