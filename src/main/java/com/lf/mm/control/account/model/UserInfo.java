/*
 * Parses the user JSON from account answers into fields and writes the same keys back with toJson,
 * so a saved profile reads back through the JSON constructor. Missing keys and JSON-null keys both
 * become null fields, and toJson leaves null fields out, so absence survives the round trip.
 * portraitPath is not in the JSON; it is set from the local portrait cache after loading or
 * saving. isGuest and isLoggedOut classify the account from the phone and the user id.
 */
package com.lf.mm.control.account.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：当前用户。由登录、绑定等接口返回的用户 JSON 解析，也以同样的键持久化（toJson）。
 * 各界面用不同的名字读同一项（头像地址、昵称、QQ 等），这些名字都在这里。
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String phone;
	private String imei;
	private String nick;
	private int sex;
	private String birthday;
	private String iconUrl;
	private String portraitPath;
	private String inviteCode;
	private String friendUserId;
	private String friendInviteCode;
	private String teacher;
	private String qqUid;
	private String weixinUnionId;
	private String qqAccount;
	private String alipayAccount;
	private String token;
	private String sessionKey;
	private String registerTime;
	private String trueName;
	private String description;

	public UserInfo() {
	}

	public UserInfo(JSONObject json) throws JSONException {
		userId = text(json, "user_id");
		phone = text(json, "phone");
		imei = text(json, "imei");
		nick = text(json, "nick");
		// A missing or non-numeric sex reads as 0.
		sex = json.optInt("sex", 0);
		birthday = text(json, "birthday");
		iconUrl = text(json, "icon_url");
		inviteCode = text(json, "invite_code");
		friendUserId = text(json, "friend_user_id");
		friendInviteCode = text(json, "friend_invite_code");
		teacher = text(json, "teacher");
		qqUid = text(json, "qq_uid");
		weixinUnionId = text(json, "wechat_unionid");
		qqAccount = text(json, "qq_account");
		alipayAccount = text(json, "alipay_account");
		token = text(json, "token");
		sessionKey = text(json, "session_key");
		registerTime = text(json, "register_time");
		trueName = text(json, "true_name");
		description = text(json, "description");
	}

	private static String text(JSONObject json, String key) {
		// A missing key and an explicit JSON null both give null, so a JSON null never becomes the
		// text "null" here.
		if (!json.has(key) || json.isNull(key)) {
			return null;
		}
		return json.optString(key);
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// JSONObject.put with a null value stores nothing for that key, so unset fields are absent
		// from the output.
		json.put("user_id", userId);
		json.put("phone", phone);
		json.put("imei", imei);
		json.put("nick", nick);
		json.put("sex", sex);
		json.put("birthday", birthday);
		json.put("icon_url", iconUrl);
		json.put("invite_code", inviteCode);
		json.put("friend_user_id", friendUserId);
		json.put("friend_invite_code", friendInviteCode);
		json.put("teacher", teacher);
		json.put("qq_uid", qqUid);
		json.put("wechat_unionid", weixinUnionId);
		json.put("qq_account", qqAccount);
		json.put("alipay_account", alipayAccount);
		json.put("token", token);
		json.put("session_key", sessionKey);
		json.put("register_time", registerTime);
		json.put("true_name", trueName);
		json.put("description", description);
		return json;
	}

	public String getUserId() {
		return userId;
	}

	/** 商城接口以用户 id 识别用户 */
	public String getKey() {
		return userId;
	}

	/** 排行榜上“我的排名”所用的账号，即用户 id；未登录为 null */
	public String getAccount() {
		return userId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getImei() {
		return imei;
	}

	public String getDeviceId() {
		return imei;
	}

	public String getNick() {
		// getNick returns "" for null, while getNickname and getUserName return the raw value,
		// which may be null.
		return nick == null ? "" : nick;
	}

	public String getNickname() {
		return nick;
	}

	public String getUserName() {
		return nick;
	}

	public void setNickname(String nickname) {
		this.nick = nickname;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		// Never null; an unset birthday reads as the empty string.
		return birthday == null ? "" : birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getHeadUrl() {
		return iconUrl;
	}

	public String getHeaderUrl() {
		return iconUrl;
	}

	public String getAvatarUrl() {
		return iconUrl;
	}

	public String getPortraitUrl() {
		return iconUrl;
	}

	public void setPortraitPath(String path) {
		this.portraitPath = path;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public String getFriendUserId() {
		return friendUserId;
	}

	public void setFriendUserId(String friendUserId) {
		this.friendUserId = friendUserId;
	}

	public String getFriendInviteCode() {
		return friendInviteCode;
	}

	public void setFriendInviteCode(String friendInviteCode) {
		this.friendInviteCode = friendInviteCode;
	}

	/** 师傅（邀请人）的名字 */
	public String getTeacher() {
		return teacher;
	}

	public String getQqUid() {
		return qqUid;
	}

	public String getQqOpenId() {
		return qqUid;
	}

	public String getWeixinUnionId() {
		return weixinUnionId;
	}

	public String getWxOpenId() {
		return weixinUnionId;
	}

	public String getQq() {
		return qqAccount;
	}

	public String getQqAccount() {
		return qqAccount;
	}

	public String getAlipay() {
		return alipayAccount;
	}

	public String getAlipayAccount() {
		return alipayAccount;
	}

	public String getToken() {
		return token;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public String getTrueName() {
		return trueName;
	}

	public String getDescription() {
		return description;
	}

	/** 没有绑定手机号的设备账号 */
	public boolean isGuest() {
		// Null, blank and the literal text "null" all count as no phone; for example, a phone of
		// three spaces makes a guest.
		return phone == null || phone.trim().length() == 0 || "null".equals(phone);
	}

	/** 本地没有登录过的账号 */
	public boolean isLoggedOut() {
		// The same three cases apply to the user id, so a new UserInfo() counts as logged out
		// until it gets a user id.
		return userId == null || userId.trim().length() == 0 || "null".equals(userId);
	}
}
