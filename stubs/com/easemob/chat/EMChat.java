// Stand-in for the EaseMob (环信) chat SDK: keeps the app key it is given and connects nowhere.
package com.easemob.chat;

public class EMChat {

	private static EMChat instance;

	private String appkey;

	private EMChat() {
	}

	public static synchronized EMChat getInstance() {
		if (instance == null)
			instance = new EMChat();
		return instance;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}
}
