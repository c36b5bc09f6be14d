/*
 * Runs a download-and-install task along a path chosen by the type of the task's provider: a
 * direct APK download, an app-market page, or one of five third-party downloaders. The constructor
 * creates the shared static downloaders and broadcast receivers the first time each is null, so
 * they stay bound to the first TaskDownload built. init does all the work and returns at once when
 * no task is set. When the target package is already installed, dispatchTask submits the follow-up
 * task to TaskControlManager with a listener that reports the result.
 */
package com.lf.mm.control.task;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lf.controler.tools.ApkUtil;
import com.lf.controler.tools.NetWorkManager;
import com.lf.controler.tools.download.ApkDownloadManager;
import com.lf.controler.tools.download.MultiFunDownload;
import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.tool.AbstractTaskPlatform;
import com.lf.mm.control.task.tool.CpcTask;
import com.lf.mm.control.task.tool.DianLeTask;
import com.lf.mm.control.task.tool.DuoMengTool;
import com.lf.mm.control.task.tool.HomeTaskProvider;
import com.lf.mm.control.task.tool.SanyouProvider;
import com.lf.mm.control.task.tool.WapsTaskPlatform;
import com.lf.view.tools.imagecache.FileNameGenerator;
import com.fentalix.controler.tools.entry.intent.IntentEntry;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class TaskDownload extends BaseTask {
	/**
	 * Set by setListener before init; init hands it to the receivers and downloaders.
	 */
	TaskListener listener;
	IncomeManager moneyManager;
	Handler handler;
	/**
	 * Package-visible like thirdPartyReceiver so helper classes in this package can reach it.
	 */
	static AdTaskDownloader adDownloader;
	private static WapsDownloader wapsDownloader;
	private static OfferWallDownloader offerWallDownloader;
	private static DuoMengDownloader duoMengDownloader;
	private static CpcDownloader cpcDownloader;
	private static TaskDownloadReceiver downloadReceiver;
	static ThirdPartyDownloadReceiver thirdPartyReceiver;

	public TaskDownload(Context context) {
		super(context);
		this.moneyManager = IncomeManager.getInstance(context);
		this.handler = new Handler(Looper.getMainLooper());
		if (adDownloader == null) {
			adDownloader = new AdTaskDownloader(this);
		}
		if (wapsDownloader == null) {
			wapsDownloader = new WapsDownloader(this);
		}

		if (offerWallDownloader == null) {
			offerWallDownloader = new OfferWallDownloader(this);
		}
		if (duoMengDownloader == null) {
			duoMengDownloader = new DuoMengDownloader(this);
		}
		if (cpcDownloader == null) {
			cpcDownloader = new CpcDownloader(this);
		}
		// Registered once on the application context, so the receiver outlives this instance; the
		// same block replays the stored task records.
		if (downloadReceiver == null) {
			downloadReceiver = new TaskDownloadReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("do.task.install");
			filter.addAction("do.task.refresh");
			filter.addAction("do.task.over");
			filter.addAction("do.task.start");
			filter.addAction("do.task.startactivity");
			filter.addAction("do.task.package.add");
			context.getApplicationContext().registerReceiver(downloadReceiver,
					filter);
			// Each record stored by PushBean sends analytics events and is reported to
			// IncomeManager. Its file is then deleted whether or not reporting threw.
			List tis = PushBean.loadTaskRecords(context);
			if (tis != null) {
				for (int i = 0; i < tis.size(); i++) {
					TaskItem ti = (TaskItem) tis.get(i);
					MobclickAgent.onEvent(context, context
							.getString(com.fentalix.tool.R.string(context,
									"activite_self_software")), ti.getName());
					MobclickAgent.onEvent(context, context.getString(com.fentalix.tool.R.string(context,"jh")), ti.getKey());
					MobclickAgent.onEvent(context,
							context.getString(com.fentalix.tool.R.string(context,"platform_jh")),
							"自家");
					MobclickAgent.onEvent(context,
							context.getString(com.fentalix.tool.R.string(context,"jh_name")),
							ti.getName());
					MobclickAgent.onEvent(
							context,
							context.getString(com.fentalix.tool.R.string(context,"home_jh")),
							ti.getName());
					// A reportTask failure is only printed, so one bad record does not stop the
					// remaining records from being handled and deleted.
					try {
						moneyManager.reportTask(ti, new TaskResultCallback(
								this));
					} catch (Exception e) {
						e.printStackTrace();
					}
					PushBean.deleteTaskFile(context, ti);
				}
			}
		}
		if (thirdPartyReceiver == null) {
			thirdPartyReceiver = new ThirdPartyDownloadReceiver(this);
			IntentFilter filter = new IntentFilter();
			// PACKAGE_ADDED broadcasts carry a package: URI, so without the "package" data scheme
			// no install broadcast would match.
			filter.addAction("android.intent.action.PACKAGE_ADDED");
			filter.addDataScheme("package");
			context.getApplicationContext().registerReceiver(
					thirdPartyReceiver, filter);
		}
	}

	/**
	 * A URL ending in ".apk" keeps its last path segment as the file name, e.g. …/dir/game.apk
	 * gives game.apk; other URLs get FileNameGenerator's name plus ".apk". The file goes to the
	 * public Downloads folder, with no notification, and ApkDownloadListener receives the events.
	 */
	private void downloadApk(Context context, IntentEntry entry) {
		ApkDownloadManager adm = ApkDownloadManager.getInstance(context);
		String baseurl = entry.getUrl();
		MultiFunDownload task = adm.create(entry.getUrl());
		String f = null;
		if (baseurl.endsWith(".apk")) {
			f = baseurl.substring(baseurl.lastIndexOf("/") + 1, baseurl.length());
		} else {
			f = FileNameGenerator.generator(baseurl) + ".apk";
		}
		task.setPackageName(entry.getIntent().getPackage());

		task.setDownloadFileName(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
				+ File.separator + f);
		task.setShowNotification(false);
		task.setDownloadListener(new ApkDownloadListener(this, context, entry));
		task.start();
	}

	@Override
	public void setListener(TaskListener listener) {
		this.listener = listener;
	}

	@Override
	public void init(Context context) {
		if (this.task == null) {
			return;
		}
		AbstractTaskPlatform tp = this.task.getInfo().getProvider();
		
		// A home task with no platformSpec, or one without "platform" in it, downloads the APK
		// directly and lets downloadReceiver track the task.
		if (tp instanceof HomeTaskProvider) {
			boolean isHasMarket = false;
			if ((this.task.getPlatformSpec() == null)
					|| (!this.task.getPlatformSpec().contains("platform"))) {
				downloadApk(this.context, this.task.getEntry());

				downloadReceiver.setData(this.task, this.listener);
			} else {

				String platfrom = this.task.getPlatformSpec();

				String[] platforms = null;
				if (platfrom != null) {
					platfrom = platfrom.trim();

					// platformSpec is split on ':' or ',' and the second piece is split on ';'
					// into channel keys, e.g. "platform:a;b" gives ["platform","a;b"] and then
					// ["a","b"].
					platforms = platfrom.split(":|,");
					platforms = platforms[1].split(";");
				}
				if ((platforms != null) && (platforms.length > 0)) {
					for (String p : platforms) {
						if ((p == null) || ("".equals(p))) {
							continue;
						}
						// A channel counts only when MarketTask.channelPackages maps it to an
						// installed package; the first such hit sets isHasMarket.
						String packageName = (String) MarketTask.channelPackages
								.get(p);
						if ((packageName == null)
								|| (!ApkUtil.isInstall(this.context,
										packageName))) {
							continue;
						}
						isHasMarket = true;
						break;
					}
				}

				// With a market app present, an already installed target goes straight to
				// dispatchTask; otherwise the channel list is scanned again for the first
				// installed market.
				if (isHasMarket) {
					String packageName = this.task.getPackageName();
					if (ApkUtil.isInstall(this.context, packageName)) {
						this.dispatchTask(this.task, this.listener,
								this.context);
					} else {
						platfrom = this.task.getPlatformSpec();

						platforms = null;
						if (platfrom != null) {
							platfrom = platfrom.trim();

							platforms = platfrom.split(":|,");
							platforms = platforms[1].split(";");
						}
						if ((platforms != null) && (platforms.length != 0)) {
							for (String p : platforms) {
								if ((p == null) || ("".equals(p))) {
									continue;
								}
								String packageName2 = (String) MarketTask.channelPackages
										.get(p);
								if ((packageName2 == null)
										|| (!ApkUtil.isInstall(this.context,
												packageName2))) {
									continue;
								}
								// Progress 1 is stored under the task key in spf_task_progress,
								// and downloadReceiver is bound to the task before the market
								// opens.
								this.context.getSharedPreferences(
										"spf_task_progress", 0).edit().putInt(
										this.task.getKey(), 1).commit();

								downloadReceiver.setData(this.task,
										this.listener);

								Uri uri = Uri
										.parse("market://details?id="
												+ packageName);

								Intent intent = new Intent();
								intent.setData(uri);
								intent.setPackage(packageName2);

								this.context.startActivity(intent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

								break;
							}

						}

					}

				} else {
					downloadApk(this.context, this.task.getEntry());

					downloadReceiver.setData(this.task, this.listener);
				}
			}
		}
		else if (tp instanceof SanyouProvider) {
			// Each third-party provider follows one pattern. Without a network the listener gets
			// an error message. With one, thirdPartyReceiver is bound to the task before the
			// provider's downloader starts, so an install broadcast during the download is
			// matched.
			if (NetWorkManager.getInstance(this.context).isConnect()) {

				thirdPartyReceiver.setData(this.task, this.listener);

				// This downloader gets init's context argument rather than this.context because it
				// casts it to an Activity.
				offerWallDownloader.downloadApp(this.task, this.listener,
						context);
			} else if (this.listener != null)
				this.listener.onError(this.task, "请检查网络");
		}
		else if (tp instanceof DianLeTask) {
			if (NetWorkManager.getInstance(this.context).isConnect()) {

				thirdPartyReceiver.setData(this.task, this.listener);

				adDownloader.startDownload(this.task, this.listener);
			} else if (this.listener != null)
				this.listener.onError(this.task, "请检查网络");
		} else if (tp instanceof WapsTaskPlatform) {
			if (NetWorkManager.getInstance(this.context).isConnect()) {

				thirdPartyReceiver.setData(this.task, this.listener);

				wapsDownloader.startDownload(this.task, this.listener);
			} else if (this.listener != null) {
				this.listener.onError(this.task, "请检查网络");
			}
		}
		else if (tp instanceof DuoMengTool) {
			if (NetWorkManager.getInstance(this.context).isConnect()) {

				thirdPartyReceiver.setData(this.task, this.listener);

				duoMengDownloader.startDownload(this.context, this.task,
						this.listener);
			} else if (this.listener != null) {
				this.listener.onError(this.task, "请检查网络");
			}
		}
		else if (tp instanceof CpcTask) {
			if (NetWorkManager.getInstance(this.context).isConnect()) {

				thirdPartyReceiver.setData(this.task, this.listener);

				cpcDownloader.startDownload(this.context, this.task, this.listener);
			} else if (this.listener != null) {
				this.listener.onError(this.task, "请检查网络");
			}
		}
	}

	@Override
	public void execute() {
	}

	/**
	 * Handling of an installed task depends on its type. "10" submits a hidden copy with status
	 * "5" and a ChildTaskListener holding both tasks. "102" submits the task itself with status
	 * "90". "101" submits its first unfinished type-"20" subtask with status "20". Other types, or
	 * a "101" with no open subtask, submit nothing; each submission is followed by saveFlows.
	 */
	final void dispatchTask(TaskItem ti, TaskListener tl, Context context) {
		TaskControlManager tcm = TaskControlManager.getInstance(this.context);
		if ("10".equals(ti.getType())) {
			TaskItem child = new TaskItem(ti);
			child.setVisible(false);
			child.setStatus("5");
			tcm.submitTask(child);
			tcm.addTaskListener(new ChildTaskListener(this, ti, child, tl));
			tcm.saveFlows(context);
		} else if ("102".equals(ti.getType())) {
			ti.setStatus("90");
			tcm.submitTask(ti);
			tcm.addTaskListener(new ReportListener(this, tl));
			tcm.saveFlows(context);
		} else if ("101".equals(ti.getType())) {
			List subTasks = ti.getInfo().getSubTasks();
			Iterator localIterator = subTasks.iterator();
			TaskItem subTask = null;
			while (localIterator.hasNext()) {
				TaskItem sub = (TaskItem) localIterator.next();
				if ((!sub.getType().equals("20")) || (sub.isFinished()))
					continue;
				subTask = sub;
				break;
			}

			if (subTask != null) {
				subTask.setStatus("20");
				tcm.submitTask(subTask);
				tcm.addTaskListener(new SubTaskReportListener(this, tl));
				tcm.saveFlows(context);
			}
		}
	}
}
