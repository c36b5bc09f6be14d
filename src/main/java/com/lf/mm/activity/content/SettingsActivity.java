/*
 * Shows the settings screen and handles taps on its items. onCreate first fills the static
 * SettingsTheme fields, then inflates the layout, makes this activity the click listener of the
 * back, system-screen, phone-match and version items, and writes the installed version name plus
 * the UMENG_CHANNEL metadata into the version summary. onClick picks a branch by comparing the
 * tapped view with those stored fields. A refresh receiver is registered in onCreate and
 * unregistered in onDestroy, which also releases the update checker if one was made.
 */
package com.lf.mm.activity.content;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.lf.controler.tools.SoftwareData;
import com.lf.mm.activity.content.settings.MatchInfo;
import com.lf.mm.control.UpdateChecker;
import com.lf.view.tools.activity.WebActivity;
import com.lf.view.tools.settings.BaseSettingLayout;
import com.lf.view.tools.settings.SettingsTheme;
import com.fentalix.screensaver.controler.tools.CloseSystemScreenActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * @ClassName: SettingsActivity
 * @Description: 设置的主界面
 */
public class SettingsActivity extends Activity implements OnClickListener {

    /**
     * Tapping it finishes the activity.
     */
    private ImageView backButton;

    /**
     * Created at the end of onCreate; onClick reads its match URL on devices below API 18.
     */
    private MatchInfo settingsHelper;

    /**
     * All three get this activity as click listener in onCreate and are matched by reference in
     * onClick.
     */
    private com.lf.view.tools.settings.BaseSettingLayout phoneMatchItem, versionItem, closeSystemScreenItem;

    /**
     * Created on the first tap on the version item and reused for later taps; released in
     * onDestroy only if it was created.
     */
    private UpdateChecker versionChecker;

    /**
     * Looked up in onCreate but given no click listener here.
     */
    BaseSettingLayout screenSwitcher, unlockVoiceItem;

    @Override
    public void onClick(final View v) {
        // Branches compare object references, so only the exact view instances stored in onCreate
        // select a branch.
        if (backButton == v) {
            finish();
        } else if (closeSystemScreenItem == v) {// miui
            PackageManager pm = getApplicationContext().getPackageManager();
            // Default target is the set-new-password screen; it is replaced by developer settings
            // only when a matching package is found below.
            Intent intent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
            // Explicit intent to the hint screen, started after the settings intent in both paths
            // so it is the last activity launched.
            Intent i = new Intent();
            i.setClass(this, CloseSystemScreenActivity.class);

            List<PackageInfo> all = pm.getInstalledPackages(PackageManager.GET_SERVICES);
            try {
                for (PackageInfo info : all) {
                    // A package matches only if its name contains ".miui." and it has FLAG_SYSTEM
                    // set; a non-system package with such a name is skipped. The first match opens
                    // developer settings and the hint with miui=true, then returns so the generic
                    // path below never runs.
                    if (info.packageName.contains(".miui.")
                            && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {// 为miui手机
                        // 打开开发者选项
                        intent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                        startActivity(intent);
                        // 启动提示界面
                        i.putExtra(
                                "message",
                                "第一步：开启开发者选项\n" + "第二步：打开直接进入系统\n" + "直接进入系统打不开？\n"
                                        + "手机设置-安全隐私-屏幕安全-屏幕密码-关闭密码");
                        i.putExtra("miui", true);
                        startActivity(i);
                        return;
                    }
                }
            } catch (Exception e) {
            }
            // 不是miui手机或进入开发者选项失败
            startActivity(intent);
            // 启动提示界面
            i.putExtra("message", "选择：无/关闭");
            // miui=false marks the generic password path, so the hint screen can tell the two
            // paths apart.
            i.putExtra("miui", false);
            startActivity(i);
        } else if (phoneMatchItem == v) {
            // Analytics event whose id comes from the "click_phone_match_count" string resource.
            MobclickAgent.onEvent(this, getString(com.fentalix.tool.R.string(this, "click_phone_match_count")));
            // API 18 and later open the notification-listener settings and show a toast; older
            // versions open WebActivity with the MatchInfo URL in the "showUri" extra.
            if (Build.VERSION.SDK_INT >= 18) {
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                Toast.makeText(this, "勾选零花锁屏后按返回键即可。",
                        Toast.LENGTH_LONG).show();
            } else {
                Intent i = new Intent(this, WebActivity.class);
                i.putExtra("showUri", settingsHelper.getMatchUrl());
                startActivity(i);
            }
        } else if (this.versionItem == v) {
            if (versionChecker == null) {
                versionChecker = new UpdateChecker(this);
            }
            // The current version string from SoftwareData is passed with the checker's two
            // boolean flags.
            versionChecker.checkUpdate(true, true, SoftwareData.getAppliactionVersion(this));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme fields are static and shared, so every value is assigned before setContentView
        // inflates the settings layout.
        super.onCreate(savedInstanceState);
        // 样式
        SettingsTheme.mTitleEnableStyle = com.fentalix.tool.R.style(this, "background_text_2_2");
        SettingsTheme.mSummaryEnableStyle = com.fentalix.tool.R.style(this, "background_text_3_1");
        SettingsTheme.mDialogTitleEnableStyle = com.fentalix.tool.R.style(this, "background_text_2_2");
        SettingsTheme.mButtonTextStyle = com.fentalix.tool.R.style(this, "main_text_1_3");
        // 图片
        SettingsTheme.mCheckBoxDrawable = com.fentalix.tool.R.drawable(this, "ssmm_settings_checkbox");
        // This value is replaced by the later assignment to the same field, made before the layout
        // is inflated.
        SettingsTheme.mExpandableIconDrawable = com.fentalix.tool.R.drawable(this, "ssmm_image_goto_black");
        // Two-entry array: the "color_text_4" resource color first, Color.GRAY second.
        SettingsTheme.mDialogSummaryColor = new int[] {
                getResources().getColor(com.fentalix.tool.R.color(this, "color_text_4")), Color.GRAY };
        SettingsTheme.mDialogBg = com.fentalix.tool.R.drawable(this, "dialog_message_bg");
        SettingsTheme.mDialogTitleBg = com.fentalix.tool.R.drawable(this, "dialog_title_bg");
        // 更新图标
        SettingsTheme.mUpdateImageDrawable = com.fentalix.tool.R.drawable(this, "settings_update_notice");
        // 多选框左侧
        SettingsTheme.mCheckLeftDrawable = com.fentalix.tool.R.drawable(this, "radio_button_2");
        SettingsTheme.mRadioButtonBg = com.fentalix.tool.R.drawable(this, "radio_button_2");
        SettingsTheme.mDialogSummarySize = 17;
        // 对话框按钮背景
        SettingsTheme.mButtonBg = com.fentalix.tool.R.drawable(this, "ssmm_button_1_bg");
        // 可展开箭头
        SettingsTheme.mExpandableIconDrawable = com.fentalix.tool.R.drawable(this, "image_arrow_3_toward_right");

        // Layout is inflated only after all theme fields above are set.
        setContentView(com.fentalix.tool.R.layout(this, "ssmm_activity_settings"));

        // 返回按钮
        backButton = (ImageView) findViewById(com.fentalix.tool.R.id(this, "ssmm_settings_image_back"));
        backButton.setOnClickListener(this);
        // 开关
        screenSwitcher = (BaseSettingLayout) findViewById(com.fentalix.tool.R.id(this, "ssmm_settings_screen_switcher"));
        // 语音
        unlockVoiceItem = (BaseSettingLayout) findViewById(com.fentalix.tool.R.id(this, "ssmm_settings_screen_unlock_voice"));
        // 系统密码
        closeSystemScreenItem = (BaseSettingLayout) findViewById(com.fentalix.tool.R.id(this,
                "ssmm_settings_close_system_screen"));
        closeSystemScreenItem.setOnClickListener(this);
        // 机型适配
        phoneMatchItem = (BaseSettingLayout) findViewById(com.fentalix.tool.R.id(this, "ssmm_settings_phone_match"));
        // Title is the device brand in upper case plus " 适配"; a brand "acme" gives "ACME 适配".
        phoneMatchItem.setTitle((Build.BRAND.toUpperCase()) + " 适配");
        phoneMatchItem.setOnClickListener(this);
        // 版本
        versionItem = (BaseSettingLayout) findViewById(com.fentalix.tool.R.id(this, "ssmm_settings_screen_version"));
        versionItem.setOnClickListener(this);
        PackageManager manager = this.getPackageManager();
        // Stays "" if the package lookup fails, so the channel summary below can still be built.
        String version = "";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
            // This summary is overwritten below once the channel metadata is read.
            versionItem.setSummary("当前版本：" + version);
        } catch (NameNotFoundException e1) {
            e1.printStackTrace();
        }
        String channel = "";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            // If the app has no metadata, metaData is null and this line throws; the catch below
            // keeps the version-only summary.
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
            versionItem.setSummary("当前版本:" + version + "  " + channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_settings_refresh");
        // Receiver must be unregistered in onDestroy; the registration is paired there.
        registerReceiver(settingsRefreshReceiver, filter);

        // Created after the views, so the phone-match branch can only use it once onCreate has
        // finished.
        settingsHelper = new MatchInfo(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 广播
        unregisterReceiver(settingsRefreshReceiver);
        if (versionChecker != null) {
            // Only a checker created by a version tap exists to release.
            versionChecker.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and resume are paired with onResume below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 用来更新设置界面的显示
     */
    private BroadcastReceiver settingsRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Receiver work is posted to the UI thread so any view updates run there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    };

}
