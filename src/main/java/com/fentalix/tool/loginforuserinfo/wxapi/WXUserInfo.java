/*
 * Holds a WeChat profile read from authorisation JSON; fields stay null until parseJson fills each
 * one from its main key, a fallback key, or an empty string.
 */
package com.fentalix.tool.loginforuserinfo.wxapi;

import org.json.JSONObject;

/**
 * The WeChat profile that the social SDK returns after authorisation.
 */
public class WXUserInfo {

	private String openid;
	private String nickname;
	private String headimgurl;
	private String sex;

	public WXUserInfo() {
	}

	/**
	 * 从授权返回的用户信息中读取字段
	 */
	public void parseJson(JSONObject json) {
		openid = json.optString("openid", "");
		nickname = json.optString("nickname", json.optString("screen_name", ""));
		headimgurl = json.optString("headimgurl", json.optString("profile_image_url", ""));
		// sex has no fallback key; a numeric value comes back as its text, so 1 becomes "1".
		sex = json.optString("sex", "");
	}

	public String getOpenid() {
		return openid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	/** "1" male, "2" female, "0" unknown */
	public String getSex() {
		return sex;
	}
}
