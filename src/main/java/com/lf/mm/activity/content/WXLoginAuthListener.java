/*
 * Receives platform user info from the Umeng social API and starts the app's login with it as a
 * WXUserInfo. The map is copied into a JSONObject and parsed. A loading dialog is posted to the
 * main thread, and AccountDataManager.login is called with the activity's authHelper. Cancel and
 * error show English toasts, while a null map or a JSON failure shows the Chinese failure toast.
 */
package com.lf.mm.activity.content;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lf.mm.control.account.data.AccountDataManager;
import com.fentalix.tool.loginforuserinfo.wxapi.WXUserInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class WXLoginAuthListener implements UMAuthListener
{

	/**
	 * Package-private so that WXLoginProgressRunnable can reach the activity and its loadingDialog
	 * through this listener.
	 */
	QQWXLoginActivity activity;

	WXLoginAuthListener(QQWXLoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCancel(SHARE_MEDIA platform, int action)
	{
		Toast.makeText(activity.getApplicationContext(), "Authorize cancel",0).show();
	}

	@Override
	public final void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data)
	{
		if (data != null)
		{
			JSONObject tempJSONObject = new JSONObject();

			try
			{
				Iterator<String> iterator = data.keySet().iterator();
				while (iterator.hasNext())
				{
					String keys = iterator.next().toString();
					// Each value is stored in its string form, giving the parser flat JSON keyed
					// by the map's keys.
					tempJSONObject.put(keys, data.get(keys).toString());
				}

				Log.i("ccc", "login json  " + tempJSONObject.toString());

				WXUserInfo weiXinUsrInfo = new WXUserInfo();
				weiXinUsrInfo.parseJson(tempJSONObject);

				// The dialog is created on the UI thread through the main looper. The post does
				// not wait, so login below may begin before the dialog appears.
				Handler routerHandler = new Handler(Looper.getMainLooper());
				routerHandler.post(new WXLoginProgressRunnable(WXLoginAuthListener.this));

				Log.i("ccc", "login json  -------");

				AccountDataManager.getInstance(activity).login(weiXinUsrInfo, activity.authHelper);
				// Returning skips the failure toast, which only a null map or a JSONException
				// reaches.
				return;
			}
			catch (JSONException e)
			{
			}
		}

		Toast.makeText(activity, "登陆失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onError(SHARE_MEDIA platform, int action, Throwable t)
	{
		Toast.makeText(activity.getApplicationContext(), "Authorize fail",Toast.LENGTH_SHORT).show();
	}

}
