/*
 * Handles the outcome of authorization. On completion it requests the user's platform info,
 * routing the result to the activity's qqAuthListener for QQ and to weixinAuthListener for every
 * other platform. Cancel and error only show a failure toast.
 */
package com.lf.mm.activity.content;

import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/********************
 * 三方授权回调，授权完成后获取用户信息
 */
final class QQWXAuthListener implements UMAuthListener
{
	private QQWXLoginActivity activity;
	
	QQWXAuthListener(QQWXLoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCancel(SHARE_MEDIA arg0, int arg1)
	{
		Toast.makeText(activity.getApplicationContext(), "登陆失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onComplete(SHARE_MEDIA arg0, int arg1, Map arg2)
	{
		// Any platform other than QQ goes to the weixin listener. The authorization map arg2 is
		// not read here.
		if (arg0.equals(SHARE_MEDIA.QQ))
			activity.shareApi.getPlatformInfo(activity, arg0, activity.qqAuthListener);
		else
			activity.shareApi.getPlatformInfo(activity, arg0, activity.weixinAuthListener);
		
	}

	@Override
	public final void onError(SHARE_MEDIA arg0, int arg1, Throwable arg2)
	{
		Toast.makeText(activity.getApplicationContext(), "登陆失败", Toast.LENGTH_SHORT).show();
	}

}
