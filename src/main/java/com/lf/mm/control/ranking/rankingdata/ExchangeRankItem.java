/*
 * Parses one exchange-ranking row from JSON into fields that never change after construction.
 * Missing text comes back as "" from optString, a missing time as 0, and a missing type as
 * TYPE_EXCHANGE. Some getters are second names that return the same field as another getter.
 */
package com.lf.mm.control.ranking.rankingdata;

import org.json.JSONObject;

/**
 * 描述：兑换排行（orderList）的一行：一次兑换或一次晒单
 */
public class ExchangeRankItem {

	/** 兑换 */
	public static final int TYPE_EXCHANGE = 1;

	/** 晒单 */
	public static final int TYPE_SHAI_DAN = 2;

	private String id;
	private String userId;
	private String iconUrl;
	private String nickname;
	private String phone;
	private long time;
	private String imageUrl;
	private int type;
	private String awarded;

	public ExchangeRankItem(JSONObject json) {
		id = json.optString("id");
		userId = json.optString("user_id");
		iconUrl = json.optString("icon_url");
		nickname = json.optString("nick");
		phone = json.optString("phone");
		// RankingManager sorts these rows by this time, newest first, so a row without a time
		// falls to the end.
		time = json.optLong("time", 0);
		imageUrl = json.optString("image_url");
		// A row without a type counts as a plain exchange; any other number is kept as given.
		type = json.optInt("type", TYPE_EXCHANGE);
		awarded = json.optString("awarded");
	}

	public String getId() {
		return id;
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

	public String getNickname() {
		return nickname;
	}

	public String getPhone() {
		return phone;
	}

	/** 兑换时间（毫秒） */
	public long getTime() {
		return time;
	}

	public long getExchangeTime() {
		return time;
	}

	/** 兑换商品或晒单的图片 */
	public String getImageUrl() {
		return imageUrl;
	}

	public String getExchangeImageUrl() {
		return imageUrl;
	}

	public int getType() {
		return type;
	}

	/** 晒单得到的奖励 */
	public String getAwarded() {
		return awarded;
	}
}
