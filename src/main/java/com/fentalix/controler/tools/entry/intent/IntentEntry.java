/*
 * Extends Entry with a task's display and run fields. Every field here is read with a default, so
 * only the keys Entry itself requires can make parsing fail. apply merges extras into the intent
 * the entry holds, and the two URL getters fall back to each other, so either key is enough.
 */
package com.fentalix.controler.tools.entry.intent;

import android.content.Context;

import com.fentalix.controler.tools.entry.ParseableIntent;
import com.fentalix.controler.tools.entry.match.Entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A task entry: what a task shows (label, title, icon, ...) and the Intent that carries it out.
 */
public class IntentEntry extends Entry {

	private int state;
	private int version;
	private String label;
	private String summary;
	private String downloadUrl;
	private String url;
	private String icon;
	private int priority;
	private String title;
	private String description;
	private String type;
	private long runTime;
	private String extraInfo;
	private int limit;
	private String detail;

	public IntentEntry(Context context, JSONObject json) throws JSONException {
		// Entry's constructor reads the id, text, image and intent keys, and throws when a
		// required intent key is missing.
		super(json);
		// Defaults to 1, which is neither 0 nor -1, so an entry without a state counts as offered.
		state = json.optInt("state", 1);
		version = json.optInt("version", 0);
		label = json.optString("label", "");
		summary = json.optString("summary", "");
		downloadUrl = json.optString("download_url", "");
		url = json.optString("url", "");
		icon = json.optString("icon", "");
		priority = json.optInt("priority", 0);
		title = json.optString("title", "");
		description = json.optString("description", "");
		type = json.optString("type", "");
		runTime = json.optLong("run_time", 0);
		extraInfo = json.optString("extra_info", "");
		// Defaults to -1, which getLimit documents as no limit.
		limit = json.optInt("limit", -1);
		detail = json.optString("detail", "");
	}

	/**
	 * 把附加信息合并到入口的intent中
	 */
	public void apply(ParseableIntent extras) {
		// Changes the intent object this entry holds, so every later copy of it, such as the one
		// EntryManager.open starts, carries these extras; a key already present is overwritten.
		getIntent().putExtras(extras);
	}

	/** 0 and -1 mark an entry that is not offered */
	public int getState() {
		return state;
	}

	/** 需要的最低客户端版本 */
	public int getVersion() {
		return version;
	}

	public String getLabel() {
		return label;
	}

	public String getSummary() {
		return summary;
	}

	/** The APK address; "url" when no "download_url" is given. */
	public String getDownloadUrl() {
		// With download_url "" and url "x", both getters return "x"; when both keys are set, each
		// getter returns its own.
		return downloadUrl.length() > 0 ? downloadUrl : url;
	}

	/** The APK address; "download_url" when no "url" is given. */
	public String getUrl() {
		return url.length() > 0 ? url : downloadUrl;
	}

	public String getIcon() {
		return icon;
	}

	public int getPriority() {
		return priority;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	/** "10" is an install task */
	public String getType() {
		return type;
	}

	/** 需要运行的秒数 */
	public long getRunTime() {
		return runTime;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	/** -1 is no limit */
	public int getLimit() {
		return limit;
	}

	public String getDetail() {
		return detail;
	}
}
