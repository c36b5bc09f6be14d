/*
 * Receives platform user info from the Umeng social API and starts the app's own login with it.
 * The info map is copied into a JSONObject and parsed into a QQUserInfo. A loading dialog is then
 * posted to the main thread, and AccountDataManager.login is called with the activity's
 * authHelper. Cancel, error, a null map or a JSON failure each end in a failure toast.
 */
package com.lf.mm.activity.content;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lf.mm.control.account.data.AccountDataManager;
import com.fentalix.tool.loginforuserinfo.qqapi.QQUserInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class QQLoginAuthListener implements UMAuthListener
{
	/**
	 * Package-private so that QQLoginProgressRunnable can reach the activity and its loadingDialog
	 * through this listener.
	 */
	QQWXLoginActivity activity;

	QQLoginAuthListener(QQWXLoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCancel(SHARE_MEDIA arg0, int arg1)
    {
    	// A duration of 0 is the value of Toast.LENGTH_SHORT.
    	Toast.makeText(activity.getApplicationContext(), "登陆失败", 0).show();
    }

    @Override
    public final void onComplete(SHARE_MEDIA arg0, int arg1, Map<String, String> arg2)
    {
    	if (arg2 != null)
   		{
	   		JSONObject tempJSONObject = new JSONObject();
	
	   		try
		   	{
	   			Iterator<String> iterator = arg2.keySet().iterator();
	   			while (iterator.hasNext())
	   			{
	   				String keys = iterator.next().toString();
	   		   		// Each entry becomes a string property, so the map reaches the user info
	   		   		// parser as flat JSON.
	   		   		tempJSONObject.put(keys, arg2.get(keys).toString());
	   			}
		
		   		Log.i("ccc", "login json  " + tempJSONObject.toString());
		
		   		QQUserInfo weiXinUsrInfo = new QQUserInfo();
		   		weiXinUsrInfo.parseJson(tempJSONObject);
		
		   		// Posting to the main looper creates and shows the dialog on the UI thread,
		   		// whichever thread delivers this callback. The post returns at once, so the login
		   		// call below may start before the dialog is visible.
		   		Handler routerHandler = new Handler(Looper.getMainLooper());
		   		routerHandler.post(new QQLoginProgressRunnable(QQLoginAuthListener.this));
		
		   		Log.i("ccc", "login json  -------");
		   		AccountDataManager.getInstance(activity).login(weiXinUsrInfo, activity.authHelper);
		
		   		// Returning here skips the failure toast below, which is reached only for a null
		   		// map or a JSONException.
		   		return;
		   	}
	   		catch (JSONException e)
		   	{
		   	}
   		}
		Toast.makeText(activity, "登陆失败", 0).show();
    }

    @Override
    public final void onError(SHARE_MEDIA arg0, int arg1, Throwable arg2)
    {
    	Toast.makeText(activity.getApplicationContext(), "登陆失败", 0).show();
    }
}
