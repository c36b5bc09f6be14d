/*
 * Reads one income-ranking row from JSON. Text fields default to "" and join time to 0. The income
 * is kept as a string, and the avatar and start-time getters repeat the icon and join-time values.
 */
package com.lf.mm.control.ranking.rankingdata;

import org.json.JSONObject;

/**
 * 描述：收益排行（incomeList）的一行
 */
public class IncomeItem {

	private String userId;
	private String iconUrl;
	private String name;
	private String phone;
	private long joinTime;
	private String income;

	public IncomeItem(JSONObject json) {
		userId = json.optString("user_id");
		iconUrl = json.optString("icon_url");
		name = json.optString("name");
		phone = json.optString("phone");
		joinTime = json.optLong("join_time", 0);
		// Defaulting to "0" means a missing income still parses. RankingManager parses this text
		// for sorting and treats unparsable text as 0.
		income = json.optString("income", "0");
	}

	public String getUserId() {
		return userId;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getAvatarUrl() {
		return iconUrl;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	/** 注册时间（毫秒） */
	public long getJoinTime() {
		return joinTime;
	}

	public long getStartTime() {
		return joinTime;
	}

	/** 累计收益（元） */
	public String getIncome() {
		return income;
	}
}
