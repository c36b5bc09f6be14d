/*
 * Share targets; ShareManager.toPlatform produces only QQ, QQ_ZONE, WEIXIN and WEIXIN_FRIEND.
 */
package com.lf.mm.control.share;

/**
 * 描述：分享的目标平台
 */
public enum SharePlatform {
	QQ, QQ_ZONE, SINA, SMS, TENCENT, WEIXIN, WEIXIN_FRIEND
}
