/*
 * Immutable holder for one update response. The constructor reads version, description and url
 * from the JSON object once, and each defaults to an empty string when its key is missing.
 */
package com.lf.mm.control.update;

import org.json.JSONObject;

/**
 * 描述：服务器上的新版本：版本名、更新说明和安装包地址
 */
public class Request {

	private String version;
	private String description;
	private String url;

	public Request(JSONObject json) {
		version = json.optString("version", "");
		description = json.optString("description", "");
		url = json.optString("url", "");
	}

	public String getVersion() {
		return version;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}
}
