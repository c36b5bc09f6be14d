/*
 * Wraps a JSON object so that a missing config, or a missing key inside it, yields an empty object
 * rather than null, and callers need no null checks.
 */
package com.fentalix.controler.tools.config;

import org.json.JSONObject;

/**
 * The online config: one object per key, each keyed by platform.
 */
public class ConfigResult {

	private final JSONObject config;

	public ConfigResult(JSONObject config) {
		this.config = config == null ? new JSONObject() : config;
	}

	/**
	 * The object under key; an empty object when there is none.
	 */
	public JSONObject getJSONObject(String key) {
		JSONObject value = config.optJSONObject(key);
		return value == null ? new JSONObject() : value;
	}
}
