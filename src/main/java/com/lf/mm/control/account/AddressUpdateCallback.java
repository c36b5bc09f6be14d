/*
 * Save-address callback that adds the returned address to AddressManager, broadcasts the result,
 * and on success also broadcasts ActionConstants.ACTION_LOAD_USER_ADDRESS right after the success
 * broadcast.
 */
package com.lf.mm.control.account;

import android.content.Intent;

import com.lf.mm.control.account.model.Address;
import com.lf.mm.control.broadcast.ActionConstants;
import com.lf.mm.control.callback.HttpCallback;

import org.json.JSONObject;

/**
 * 描述：保存地址回调。成功时把服务器返回的地址（带新的 id）加入列表，
 * 广播 update_user_address_success（extra "address_id" 为新地址的 id），失败广播 update_user_address_fail（extra "err"）。
 */
final class AddressUpdateCallback extends HttpCallback {

	private final AddressManager manager;

	AddressUpdateCallback(AddressManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(JSONObject result) {
		JSONObject data = result.optJSONObject("data");
		Intent intent = new Intent("update_user_address_success");
		// Without data the success broadcast still goes out but has no address_id extra, so
		// receivers must cope when it is absent.
		if (data != null) {
			Address address = new Address(data);
			AddressManager.addAddress(manager, address);
			intent.putExtra("address_id", address.getId());
		}
		manager.context.sendBroadcast(intent);
		// Sent on every success, always after the success broadcast.
		manager.context.sendBroadcast(new Intent(ActionConstants.ACTION_LOAD_USER_ADDRESS));
	}

	@Override
	public void onFailure(int code, String message) {
		Intent intent = new Intent("update_user_address_fail");
		intent.putExtra("err", message);
		manager.context.sendBroadcast(intent);
	}
}
