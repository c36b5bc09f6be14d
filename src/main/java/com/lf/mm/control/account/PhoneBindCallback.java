/*
 * Adds nothing to ThirdPartyBindCallback, so phone-binding results are delivered exactly like
 * third-party ones.
 */
package com.lf.mm.control.account;

import com.lf.mm.control.callback.ResultCallback;

/**
 * 描述：绑定手机号回调，与绑定 QQ/微信回调（ThirdPartyBindCallback）相同，成功时回调服务器返回的用户 JSON
 */
final class PhoneBindCallback extends ThirdPartyBindCallback {

	PhoneBindCallback(UserStore owner, ResultCallback callback) {
		super(owner, callback);
	}
}
