/*
 * Update dialog whose download action takes one of two routes. When the "upadta_from_qq" resource
 * equals "1" and the checked store package is installed, it closes the dialog, opens that store on
 * this app's details page and records an analytics event tagged by the UMENG_CHANNEL metadata.
 * Otherwise it passes the Request to UpdateChecker.startDownload for an in-app download.
 */
package com.lf.mm.control;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lf.controler.tools.ApkUtil;
import com.lf.mm.control.update.Request;
import com.lf.mm.view.tools.UpdateDialog;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

final class QqUpdateDialog extends UpdateDialog {
	private final Request updateInfo;
	private UpdateMessageHandler handler;

	QqUpdateDialog(UpdateMessageHandler handler, Context context,
			String title, String info, Request updateInfo) {
		super(context, title, info);
		this.handler = handler;
		this.updateInfo = updateInfo;
	}

	@Override
	public final void startDownload() {
		if (handler.updateManager.context.getResources().getString(
				R.string(handler.updateManager.context,
						"upadta_from_qq")).equals("1")
				&& ApkUtil.isInstall(
						handler.updateManager.context,
						"com.tencent.android.qqdownloader")) {
			handler.updateManager.updateDialog.dismiss();
			try {
				String pkgName = "market://details?id="
						+ handler.updateManager.context
								.getResources()
								.getString(
										R.string(
												handler.updateManager.context,
												"upadta_package_name"));
				handler.updateManager.context
						.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse(pkgName)).setFlags(
								Intent.FLAG_ACTIVITY_NEW_TASK).setPackage(
								"com.tencent.android.qqdownloader"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The analytics event is recorded even when the store launch failed, because the two
			// steps sit in separate try blocks.
			try {
				ApplicationInfo info = handler.updateManager.context
						.getPackageManager().getApplicationInfo(
								handler.updateManager.context.getPackageName(),
								PackageManager.GET_META_DATA);
				// The event value is "qq" when the channel metadata equals "QQ" and "other" for
				// every other channel.
				if (info.metaData.getString("UMENG_CHANNEL").equals("QQ")) {
					MobclickAgent
							.onEvent(
									handler.updateManager.context,
									handler.updateManager.context
											.getResources()
											.getString(
													R.string(
															handler.updateManager.context,
															"bofore_update_channel")),
									"qq");
				} else {
					MobclickAgent
							.onEvent(
									handler.updateManager.context,
									handler.updateManager.context
											.getResources()
											.getString(
													R.string(
															handler.updateManager.context,
															"bofore_update_channel")),
									"other");
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			UpdateChecker.startDownload(handler.updateManager, this.updateInfo);
		}
	}
}
