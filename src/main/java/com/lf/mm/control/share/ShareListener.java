/*
 * Receives one share's events: platform tapped, succeeded, or failed; handling failure is
 * optional.
 */
package com.lf.mm.control.share;

/**
 * 描述：分享的监听：点了某个平台，分享成功，分享失败或取消
 */
public interface ShareListener {

	void onShareClick(SharePlatform platform);

	void onShareSuccess(SharePlatform platform);

	default void onShareFail(SharePlatform platform) {
	}
}
