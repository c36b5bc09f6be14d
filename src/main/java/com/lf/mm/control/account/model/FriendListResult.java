/*
 * Pairs a result code with one page of friends, held as an untyped list.
 */
package com.lf.mm.control.account.model;

import java.util.List;

/**
 * 描述：好友列表的一页。code 为 0 表示还没有好友。
 */
public class FriendListResult {

	private int code;
	private List friends;

	public FriendListResult(int code, List friends) {
		this.code = code;
		this.friends = friends;
	}

	public int getCode() {
		return code;
	}

	/** com.lf.mm.control.account.info.FriendItem 的列表 */
	public List getFriends() {
		return friends;
	}
}
