/*
 * Holds a QQ profile read from authorisation JSON; fields stay null until parseJson runs. Each
 * field takes its first key, then falls back to a second key, then to an empty string.
 */
package com.fentalix.tool.loginforuserinfo.qqapi;

import org.json.JSONObject;

/**
 * The QQ profile that the social SDK returns after authorisation.
 */
public class QQUserInfo {

	private String uid;
	private String nickname;
	private String profileImageUrl;
	private String gender;

	public QQUserInfo() {
	}

	/**
	 * 从授权返回的用户信息中读取字段
	 */
	public void parseJson(JSONObject json) {
		// Example: JSON holding only openid abc gives uid abc; with neither key present, uid is
		// empty.
		uid = json.optString("uid", json.optString("openid", ""));
		nickname = json.optString("screen_name", json.optString("nickname", ""));
		profileImageUrl = json.optString("profile_image_url", json.optString("figureurl_qq_2", ""));
		gender = json.optString("gender", "");
	}

	/** QQ openid */
	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getProfileImageUrl() {
		return profileImageUrl;
	}

	/** "男" or "女" */
	public String getGender() {
		return gender;
	}
}
