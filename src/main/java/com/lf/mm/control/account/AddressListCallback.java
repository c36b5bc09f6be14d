/*
 * HTTP callback that adds each address object from the reply's data array to AddressManager and
 * broadcasts the outcome. Receivers learn of success or failure only through these broadcasts.
 */
package com.lf.mm.control.account;

import android.content.Intent;

import com.lf.mm.control.account.model.Address;
import com.lf.mm.control.callback.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：地址列表回调，加入 AddressManager 后广播 load_user_address_over / load_user_address_fail
 */
final class AddressListCallback extends HttpCallback {

	private final AddressManager manager;

	AddressListCallback(AddressManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(JSONObject result) {
		JSONArray list = result.optJSONArray("data");
		if (list != null) {
			// Null entries are skipped; addresses are added to whatever the manager already holds,
			// and that list is not cleared first.
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.optJSONObject(i);
				if (item != null)
					AddressManager.addAddress(manager, new Address(item));
			}
		}
		// Makes sure the list is never null once the over broadcast has gone out, even when data
		// was missing or empty.
		if (manager.addresses == null)
			manager.addresses = new ArrayList<Address>();
		manager.context.sendBroadcast(new Intent("load_user_address_over"));
	}

	@Override
	public void onFailure(int code, String message) {
		Intent intent = new Intent("load_user_address_fail");
		intent.putExtra("err", message);
		manager.context.sendBroadcast(intent);
	}
}
