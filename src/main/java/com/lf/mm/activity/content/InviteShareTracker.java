/*
 * Analytics listener for invite shares. It maps the chosen SharePlatform to a Chinese display name
 * and sends that name as the value of MobclickAgent events whose ids are read from string
 * resources.
 */
package com.lf.mm.activity.content;

import com.lf.mm.control.share.SharePlatform;
import com.lf.mm.control.share.ShareListener;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

class InviteShareTracker implements ShareListener {
	private InviteFriendActivity activity;

	InviteShareTracker(InviteFriendActivity paramInviteFriendActivity) {
		this.activity = paramInviteFriendActivity;
	}

	private static String platformName(SharePlatform paramSharePlatform) {
		// Any platform not listed here, including null, is reported as 其他, because the == checks
		// all fail.
		String str = "其他";
		if (paramSharePlatform == SharePlatform.QQ)
			str = "QQ";
		else if (paramSharePlatform == SharePlatform.QQ_ZONE)
			str = "QQ空间";
		else if (paramSharePlatform == SharePlatform.SINA)
			str = "新浪微博";
		else if (paramSharePlatform == SharePlatform.SMS)
			str = "短信";
		else if (paramSharePlatform == SharePlatform.TENCENT)
			str = "腾讯微博";
		else if (paramSharePlatform == SharePlatform.WEIXIN)
			str = "微信";
		else if (paramSharePlatform == SharePlatform.WEIXIN_FRIEND)
			str = "朋友圈";
		return str;
	}

	@Override
	public final void onShareClick(SharePlatform paramSharePlatform) {
		MobclickAgent.onEvent(this.activity.context, this.activity.getString(R.string(
				this.activity.context, "platform_collect")), platformName(paramSharePlatform));
	}

	@Override
	public final void onShareSuccess(SharePlatform paramSharePlatform) {
		// A success logs platform_collect, as a click does, and also platform_success_collect,
		// both with the same platform name.
		MobclickAgent.onEvent(this.activity.context,
				this.activity.getString(R.string(this.activity.context,
				"platform_collect")), platformName(paramSharePlatform));
		MobclickAgent.onEvent(this.activity.context,
				this.activity.getString(R.string(this.activity.context,
				"platform_success_collect")), platformName(paramSharePlatform));
	}
}
