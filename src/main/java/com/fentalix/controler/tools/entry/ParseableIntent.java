/*
 * Builds an Intent from an entry's JSON, setting package, component, action, data and string
 * extras only when their values are not blank, and keeps the entry's matcher name. The match is ""
 * for the empty constructor and the value of matchs otherwise, so getMatch never returns null.
 */
package com.fentalix.controler.tools.entry;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An Intent described by an entry's JSON, together with the name of the matcher that shows it
 * ("EntryMatcherPop", "EntryMatcherMyAds", ...). Keys: matchs, packages, classes, action, extra
 * (an object of string extras, or its text) and, optionally, data (a URI).
 */
public class ParseableIntent extends Intent {

	private String match = "";

	public ParseableIntent() {
	}

	/**
	 * @throws JSONException
	 *             when one of matchs, packages, classes, action or extra is missing
	 */
	public ParseableIntent(JSONObject json) throws JSONException {
		match = json.getString("matchs");
		String packageName = json.getString("packages").trim();
		String className = json.getString("classes").trim();
		String action = json.getString("action").trim();
		// All required keys are read before anything is set, so a missing key throws while the
		// intent is still untouched.
		Object extra = json.get("extra");
		if (packageName.length() > 0) {
			setPackage(packageName);
			// An empty class name sets only the package, so the package can be launched
			// by its default page.
			if (className.length() > 0) {
				// With both names given, the intent is explicit, and the component's package is
				// the one set above.
				setComponent(new ComponentName(packageName, className));
			}
		}
		if (action.length() > 0) {
			setAction(action);
		}
		String data = json.optString("data", "").trim();
		if (data.length() > 0) {
			setData(Uri.parse(data));
		}
		// An object is used as it is. A string counts only if it starts with a brace, so "" or
		// plain text adds no extras, and a brace-led string that is not valid JSON throws. For
		// example, the text {"a":"1"} gives the extra a=1.
		JSONObject extras = null;
		if (extra instanceof JSONObject) {
			extras = (JSONObject) extra;
		} else if (extra instanceof String && ((String) extra).trim().startsWith("{")) {
			extras = new JSONObject((String) extra);
		}
		if (extras != null) {
			Iterator<String> keys = extras.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// Every value is put as a String extra.
				putExtra(key, extras.getString(key));
			}
		}
	}

	public String getMatch() {
		return match;
	}
}
