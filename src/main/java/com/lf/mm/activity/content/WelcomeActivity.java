/*
 * Launch screen that prepares services and then routes the user. It waits for two flags:
 * delayElapsed, set after 1.5 seconds, and resourcesReady, set once screensaver resources are
 * usable. jump() proceeds only when both are true, so each place that sets either flag calls it.
 * When the screensaver switch meta-data is absent, empty or "0", assets are either found already
 * unpacked or loaded through broadcasts. Otherwise the saver starts at once. It also initializes
 * the DR SDK, records the first install day and sets up the help-desk chat.
 */
package com.lf.mm.activity.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.easemob.chat.EMChat;
import com.easemob.helpdeskdemo.DemoHelper;
import com.easemob.helpdeskdemo.utils.HelpDeskPreferenceUtils;
import com.lf.controler.tools.SoftwareData;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.TaskControlManager;
import com.lf.mm.activity.welcome.GuideActivity;
import com.fentalix.screensaver.controler.content.CommonResource;
import com.fentalix.screensaver.controler.content.ResourcePathHelper;
import com.fentalix.screensaver.controler.content.ScreenSaverLoader;
import com.fentalix.screensaver.controler.content.editor.ScreenSaverInitializer;
import com.fentalix.screensaver.view.saver.core.ScreenSaverCore;
import com.fentalix.tool.QuickActivity;
import com.umeng.analytics.MobclickAgent;
import com.yql.dr.sdk.DRSdk;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WelcomeActivity extends QuickActivity
{

	/**
	 * Set to true by WelcomeJumpRunnable after the 1500 ms delay. It is one of the two gates
	 * checked by jump().
	 */
	boolean delayElapsed;
	/**
	 * Set when assets need no loading, when the switch is off, or when the receiver gets
	 * screen_set_finish or screen_set_err.
	 */
	boolean resourcesReady;
	
	@Override
	protected void onCreate(Bundle saveInstanceState)
	{
		super.onCreate(saveInstanceState);
		
		ScreenSaverInitializer.initialize(getApplicationContext());
		
		// 初始化dr
		String userId = UserManager.getInstance(this).getAccount().getUserId();
		// A non-empty stored user id is passed to DRSdk. Otherwise the SDK gets null.
		if(userId != null && !userId.equals(""))
			DRSdk.initialize(this, true, userId);
		else
			DRSdk.initialize(this, true, null);
		
		setContentView(com.fentalix.tool.R.layout(this, "ssmm_activity_welcome"));
		
		Handler handler = new Handler();
		// The delay runs alongside resource loading, and whichever finishes last actually
		// navigates. If resources are ready right away, the jump() calls below return without
		// acting, and this runnable completes the jump after 1500 ms.
		handler.postDelayed(new WelcomeJumpRunnable(WelcomeActivity.this), 1500);
		
		String on_off_flag = "";
		
		try
		{
			// Any exception here leaves the flag empty, which selects the screensaver path below.
			on_off_flag = SoftwareData.getMetaData("screensaver_function_switch", this);
		}
		catch (Exception e1)
		{
			// 暂不处理
		}
		
		if (null == on_off_flag || on_off_flag.equals("") || on_off_flag.equals("0")) // 如果没有关闭功能，则走壁纸逻辑
		{
			// 获取第一次启动标识
			SharedPreferences pref = this.getSharedPreferences("spf_linghua_info", MODE_PRIVATE);
			
			// Defaults to true, so the first launch after install always loads the assets.
			boolean isFirst = pref.getBoolean("spf_linghua_is_first", true);
			boolean needLoadScreenSaverAssets = true;
			
			if (isFirst)
			{
				needLoadScreenSaverAssets = true;
				
				// 记录以后非初次启动
				SharedPreferences.Editor editor = pref.edit();
				editor.putBoolean("spf_linghua_is_first", false);
				editor.commit();
			}
			else
			{
				try
				{
					// For each .zip in the assets root, the file name minus ".zip" becomes the
					// resource id. Every "id.zip" is cut from the path ResourcePathHelper returns,
					// and description.xml is looked for in what remains, which is taken as that
					// resource's folder.
					String[] assets_list = getResources().getAssets().list("");
					if (null != assets_list)
					{
						for (String fileName : assets_list)
						{
							if (fileName.endsWith("zip"))
							{
								File file2 = new File(fileName);
								
								CommonResource resource = new CommonResource();
								
								String resourceId = file2.getName().replace(".zip", "");
								
								resource.setResourceId(resourceId);
								
								String assets_path = ResourcePathHelper.getResourcePath(resource, this).replace(resourceId+(".zip"), "");
								
								File descriptionPath = new File(assets_path + "description.xml");
								
								// 任一资源已解析则无需重新加载
								if (descriptionPath.exists())
								{
									// The scan keeps going after a match, but nothing sets the
									// flag back to true.
									needLoadScreenSaverAssets = false;
								}
							}
						}
					}
				}
				catch (IOException e)
				{
					// 暂不处理
				}
			}
			
			// 如果资源尚未解析，需要加载锁屏资源
			if (needLoadScreenSaverAssets)
			{
				ScreenSaverLoader.getInstance(this).load(this);
				
				IntentFilter filter = new IntentFilter();
				filter.addAction("screensaver_assets_loaded");
				filter.addAction("screen_set_finish");
				filter.addAction("screen_set_err");
				
				// The receiver is registered only here. Every other path nulls
				// screensaverReceiver, so onDestroy does not call unregisterReceiver, which throws
				// for a receiver that was never registered.
				registerReceiver(screensaverReceiver, filter);
			}
			else
			{
				screensaverReceiver = null;
				
				// 标识资源已经准备好
				this.resourcesReady = true;
				
				// 跳转
				jump();
			}
			
			// initSaver runs whether the assets are loading or were already found.
			ScreenSaverCore.getInstance(getApplicationContext()).initSaver();
		}
		else
		{
			// With the switch set to any other value, asset checks are skipped and the saver
			// starts directly.
			ScreenSaverCore.getInstance(getApplicationContext()).startSaver();
			
			// 删除广播接收者
			screensaverReceiver = null;
			
			// 标识资源已经准备好
			this.resourcesReady = true;
			
			// 跳转
			jump();
		}
		
		// 记录首次安装日期
		SharedPreferences taskPref = this.getSharedPreferences("spf_task_info", MODE_PRIVATE);
		// -1 means no install day is stored yet. The day is then saved as the eight-digit yyyyMMdd
		// number parsed into an int.
		int firstInstall = taskPref.getInt("spf_task_key_first_install", -1);
		if (firstInstall == -1)
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			Date date = new Date(System.currentTimeMillis());
			String day = format.format(date);
			SharedPreferences.Editor editor = taskPref.edit();
			editor.putInt("spf_task_key_first_install", Integer.parseInt(day));
			editor.commit();
		}
		
		// 初始化环信客服
        String customerAppkey = HelpDeskPreferenceUtils.getInstance(getApplicationContext()).getSettingCustomerAppkey(this);
        EMChat.getInstance().setAppkey(customerAppkey);
        DemoHelper.getInstance().init(getApplicationContext());
		
	}

	/**
	 * 跳转
	 */
	public void jump()
	{
		// The first of the two triggers returns here without effect, and the second one performs
		// the navigation.
		if (this.delayElapsed && this.resourcesReady)
		{
			Intent intent = null;
			
			// A missing account, or an account with a null or empty session key, goes to
			// GuideActivity. Only a non-empty session key goes to MainActivity.
			if(UserManager.getInstance(this).getAccount() == null)
			{
				// 跳转到引导界面
				intent = new Intent(this, GuideActivity.class);
			}
			else
			{
				String sessionKey = UserManager.getInstance(this).getAccount().getSessionKey();
				// 如果用户为登录状态
				if(sessionKey != null && !sessionKey.equals(""))
				{
					// 跳转到首页
					intent = new Intent(this, MainActivity.class);
				}
				else
				{
					// 跳转到引导界面
					intent = new Intent(this, GuideActivity.class);
				}
			}
			// 初始化任务管理器
			TaskControlManager.getInstance(this).addListener(null);
			// The task manager gets a null listener and is marked ready just before leaving,
			// whichever screen is chosen.
			TaskControlManager.getInstance(this).setReady(true);
			
			startActivity(intent);
			finish();
		}
		
	}

	/**
	 * Drives the asset chain. screensaver_assets_loaded adds saver observers and downloads the
	 * default list. screen_set_finish starts the saver and marks resources ready. screen_set_err
	 * marks them ready without starting the saver, so a failure still lets the user through.
	 */
	private BroadcastReceiver screensaverReceiver = new BroadcastReceiver()
	{
		
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			
			// 资源加载成功则去下载资源
			if (action.equals("screensaver_assets_loaded"))
			{
				ScreenSaverCore.getInstance(getApplicationContext()).addObservers(); 
				ScreenSaverLoader.getInstance(context).downloadDefaultResponseList(context);
			}
			// 资源更新完毕跳转（替换现有壁纸包缓存）
			else if (action.equals("screen_set_finish"))
			{
				ScreenSaverCore.getInstance(getApplicationContext()).startSaver();
				
				// 标识资源已经准备好
				WelcomeActivity.this.resourcesReady = true;
				
				// 跳转
				jump();
			}
			else if(action.equals("screen_set_err")) {
				// 标识资源已经准备好
				WelcomeActivity.this.resourcesReady = true;
				
				// 跳转
				jump();
			}
			
		}
	};

	@Override
	protected void onDestroy()
	{
		if (null != screensaverReceiver)
		{
			unregisterReceiver(screensaverReceiver);
		}
		
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The Umeng analytics onPause and onResume calls are paired across the lifecycle so that
		// page sessions are timed.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		
        // 设置开启 catchUncaughtExceptions 模式
		MobclickAgent.setCatchUncaughtExceptions(true);  //错误分析
	}
	
}
