/*
 * Reads one popularity-ranking row from JSON into fields fixed at construction. Absent text
 * becomes "", and an absent join time or people count becomes 0. The avatar, start-time and
 * friend-count getters return the same values as the icon, join-time and people-count getters.
 */
package com.lf.mm.control.ranking.rankingdata;

import org.json.JSONObject;

/**
 * 描述：人气排行（firendsList）的一行：收徒最多的用户
 */
public class FriendItem {

	private String userId;
	private String iconUrl;
	private String name;
	private String phone;
	private long joinTime;
	private int peopleCount;

	public FriendItem(JSONObject json) {
		userId = json.optString("user_id");
		iconUrl = json.optString("icon_url");
		name = json.optString("name");
		phone = json.optString("phone");
		joinTime = json.optLong("join_time", 0);
		// RankingManager orders rows by this count, largest first, so a row missing the count
		// sorts last.
		peopleCount = json.optInt("people_count", 0);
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

	/** 徒弟人数 */
	public int getPeopleCount() {
		return peopleCount;
	}

	public int getFriendCount() {
		return peopleCount;
	}
}
