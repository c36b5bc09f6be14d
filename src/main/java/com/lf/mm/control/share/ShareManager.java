/*
 * Shares a title, text, link and optional image through the social share SDK, reporting each step
 * to listeners. getInstance builds one process-wide manager on the application context, and that
 * also initialises the SDK. share() first takes a snapshot of the registered listeners plus the
 * call's own listener. It tells that snapshot of the click at once, then starts the share. The SDK
 * callback later reports success to the same snapshot, or failure for both an error and a cancel.
 */
package com.lf.mm.control.share;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：通过友盟分享。点击和分享成功会通知本次分享的监听和 addListener 加入的监听。
 */
public final class ShareManager {

	private static ShareManager instance;

	private List<ShareListener> listeners = new ArrayList<ShareListener>();

	private ShareManager(Context context) {
		init(context);
	}

	public static synchronized ShareManager getInstance(Context context) {
		if (instance == null) {
			// The application context outlives any Activity passed in, so the static instance
			// keeps no Activity alive.
			instance = new ShareManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 描述：初始化友盟分享与登录
	 */
	public static void init(Context context) {
		UMShareAPI.get(context);
	}

	public void addListener(ShareListener listener) {
		// Null and already-registered listeners are ignored, so each listener gets each event
		// once.
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void share(Activity activity, SHARE_MEDIA media, ShareContent content, ShareListener listener) {
		final SharePlatform platform = toPlatform(media);
		// A copy: listeners added while this share runs get none of its callbacks. The call's own
		// listener joins only this share's copy, and only if it is not already registered.
		final List<ShareListener> targets = new ArrayList<ShareListener>(listeners);
		if (listener != null && !targets.contains(listener))
			targets.add(listener);
		for (ShareListener target : targets) {
			target.onShareClick(platform);
		}
		ShareAction action = new ShareAction(activity).setPlatform(media)
				.withTitle(content.getTitle())
				.withText(content.getContent())
				.withTargetUrl(content.getUrl());
		if (content.getImage() != null)
			action.withMedia(content.getImage().getImage());
		action.setCallback(new UMShareListener() {
			@Override
			public void onResult(SHARE_MEDIA media) {
				for (ShareListener target : targets) {
					target.onShareSuccess(platform);
				}
			}

			@Override
			public void onError(SHARE_MEDIA media, Throwable t) {
				for (ShareListener target : targets) {
					target.onShareFail(platform);
				}
			}

			@Override
			public void onCancel(SHARE_MEDIA media) {
				for (ShareListener target : targets) {
					target.onShareFail(platform);
				}
			}
		}).share();
	}

	/**
	 * Only these four media map to platforms. Any other medium yields null, which then reaches
	 * every listener as the platform.
	 */
	static SharePlatform toPlatform(SHARE_MEDIA media) {
		switch (media) {
		case QQ:
			return SharePlatform.QQ;
		case QZONE:
			return SharePlatform.QQ_ZONE;
		case WEIXIN:
			return SharePlatform.WEIXIN;
		case WEIXIN_CIRCLE:
			return SharePlatform.WEIXIN_FRIEND;
		default:
			return null;
		}
	}
}
