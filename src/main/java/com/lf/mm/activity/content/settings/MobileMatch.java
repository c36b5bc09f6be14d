/*
 * Settings screen with three taps: back, a guide to switching off the system lock screen, and a
 * brand-specific compatibility step. The lock-screen guide picks one of two paths by looking for a
 * system package whose name contains ".miui.". Either path opens a system settings page and then
 * CloseSystemScreenActivity, with matching instructions, on top of it. The compatibility step
 * opens notification-listener settings on API 18 and later, or a web page from MatchInfo
 * otherwise.
 */
package com.lf.mm.activity.content.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lf.view.tools.activity.WebActivity;
import com.lf.view.tools.settings.BaseSettingLayout;
import com.lf.view.tools.settings.SettingsTheme;
import com.fentalix.screensaver.controler.tools.CloseSystemScreenActivity;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MobileMatch extends Activity implements View.OnClickListener {

	private ImageView backImage;
	private BaseSettingLayout closeSystemScreenItem;
	private BaseSettingLayout phoneMatchItem;
	private MatchInfo matchInfo;

	@Override
	public void onClick(View v) {
		if (backImage == v) {
			finish();
		} else if (closeSystemScreenItem == v) {
			PackageManager packageManager = getApplicationContext().getPackageManager();
			// Default target when no matching system package is found: the system screen for
			// setting a new lock password.
			Intent nextIntent = new Intent("android.app.action.SET_NEW_PASSWORD");
			Intent messageIntent = new Intent();
			messageIntent.setClass(this, CloseSystemScreenActivity.class);
			List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(PackageManager.GET_SERVICES);
			try {
				// 判断是否为MIUI系统
				for (PackageInfo packageInfo : packageInfoList) {
					// A package matches only if its name contains ".miui." and its FLAG_SYSTEM bit
					// is set, so a user-installed app with such a name does not count.
					if (packageInfo.packageName.contains(".miui.") && ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0)) {
						nextIntent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
						// The settings page is started first and the instruction screen second, so
						// the instructions appear above it; the return skips the default path.
						startActivity(nextIntent);
						messageIntent.putExtra("message", "第一步：开启开发者选项\n第二步：打开直接进入系统\n直接进入系统打不开？\n手机设置-安全隐私-屏幕安全-屏幕密码-关闭密码");
						messageIntent.putExtra("miui", true);
						startActivity(messageIntent);
						return;
					}
				}
			} catch (Exception e) {
			}
			// An exception during the scan is swallowed and ends up on this default path, the same
			// as finding no match.
			startActivity(nextIntent);
			messageIntent.putExtra("message", "选择：无/关闭");
			messageIntent.putExtra("miui", false);
			startActivity(messageIntent);
		} else if (phoneMatchItem == v) {
			// Notification listener settings exist from API 18; on older versions the user is sent
			// to a help page instead.
			if (Build.VERSION.SDK_INT >= 18) {
				startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
				Toast.makeText(this, "勾选零花锁屏后按返回键即可。", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(this, WebActivity.class);
				intent.putExtra("showUri", matchInfo.getUri());
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The shared SettingsTheme styles are assigned before setContentView inflates the
		// BaseSettingLayout rows.
		SettingsTheme.mTitleEnableStyle = R.style(this, "background_text_2_2");
		SettingsTheme.mSummaryEnableStyle = R.style(this, "background_text_3_1");
		SettingsTheme.mCheckBoxDrawable = R.drawable(this, "ssmm_settings_checkbox");
		SettingsTheme.mExpandableIconDrawable = R.drawable(this, "ssmm_image_goto_black");
		setContentView(R.layout(this, "ssmm_activity_mobile_match"));
		backImage = (ImageView) findViewById(R.id(this, "ssmm_mobile_match_image_back"));
		backImage.setOnClickListener(this);
		closeSystemScreenItem = (BaseSettingLayout) findViewById(R.id(this, "ssmm_mobile_match_close_system_screen"));
		closeSystemScreenItem.setOnClickListener(this);
		phoneMatchItem = (BaseSettingLayout) findViewById(R.id(this, "ssmm_mobile_match_phone_match"));
		// The title is the device brand in upper case followed by the adaptation label.
		phoneMatchItem.setTitle(Build.BRAND.toUpperCase() + " 适配");
		phoneMatchItem.setOnClickListener(this);
		matchInfo = new MatchInfo(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so analytics records this screen's session.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
