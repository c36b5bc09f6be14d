/*
 * Holds one invited friend read from JSON: missing text fields become empty strings through
 * optString, and a missing income becomes 0.
 */
package com.lf.mm.control.account.info;

import org.json.JSONObject;

/**
 * 描述：邀请的好友（徒弟）列表中的一行
 */
public class FriendItem {

	private String id;
	private String icon;
	private String name;
	private double income;

	public FriendItem(JSONObject json) {
		id = json.optString("id");
		icon = json.optString("icon");
		name = json.optString("name");
		income = json.optDouble("income", 0);
	}

	public String getId() {
		return id;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public double getIncome() {
		return income;
	}
}
