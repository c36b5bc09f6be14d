/*
 * Wraps a JSONObject that may be null and reads strings with a fallback instead of throwing
 * exceptions.
 */
package com.lf.controler.tools;

import org.json.JSONObject;

/**
 * Reads a JSONObject without checked exceptions.
 */
public class JSONObjectTool {

	private JSONObject json;

	public JSONObjectTool(JSONObject json) {
		this.json = json;
	}

	/** The value as text, or def when the key is missing or null. */
	public String getString(String key, String def) {
		// Example: {"a":null} gives def and {"a":5} gives "5".
		if (json == null || !json.has(key) || json.isNull(key))
			return def;
		return json.optString(key, def);
	}
}
