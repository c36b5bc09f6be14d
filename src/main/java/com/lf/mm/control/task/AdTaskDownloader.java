/*
 * Starts a download for a task served by the DevInit ad SDK and reports the task's state to its
 * listener. startDownload records a TaskBinding per task id, keeps a DownloadWorker thread per id,
 * and picks the ad list type from the task type before calling DevInit.download. It then checks
 * for the finished APK file and the installed package. If the package is already installed, the
 * task goes to the owning TaskDownload's dispatchTask, and its listener entry and third-party
 * receiver data are dropped.
 */
package com.lf.mm.control.task;

import android.os.Environment;

import com.hualfling.AdType;
import com.hualfling.DevInit;
import com.lf.controler.tools.ApkUtil;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.tool.ClickRecordStore;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AdTaskDownloader {
	/**
	 * TaskDownload that created this downloader; it supplies the context, dispatchTask and the
	 * thirdPartyReceiver.
	 */
	final TaskDownload owner;
	/**
	 * Both maps are keyed by task id; listeners holds the listener and task binding, workers the
	 * running DownloadWorker.
	 */
	Map listeners;
	Map workers;

	AdTaskDownloader(TaskDownload taskDownload) {
		owner = taskDownload;
		listeners = new ConcurrentHashMap();
		workers = new ConcurrentHashMap();
	}

	public final void startDownload(TaskItem ti, TaskListener tl) {
		AdType type = null;
		listeners.put(ti.getId(), new TaskBinding(tl, ti));
		// A repeated start for the same id reuses the existing worker and only swaps in the new
		// binding, so no second thread is started for it.
		DownloadWorker worker = (DownloadWorker) workers.get(ti.getId());
		if (worker == null) {
			worker = new DownloadWorker(owner);
			worker.binding = new TaskBinding(tl, ti);
			worker.start();
			workers.put(ti.getId(), worker);
		} else {
			worker.binding = new TaskBinding(tl, ti);
		}
		String id = null;
		// Type "10" downloads the task itself. Type "101" uses its first unfinished subtask of
		// type "20", whose payload "0", "1" or "2" selects the list type. Any other case leaves id
		// and type null when DevInit.download is called.
		if (ti.getType().equals("10")) {
			id = ti.getId();
			type = AdType.ADLIST;
		} else if (ti.getType().equals("101")) {
			List subTasks = ti.getInfo().getSubTasks();
			Iterator localIterator = subTasks.iterator();
			TaskItem ti2 = null;
			while (localIterator.hasNext()) {
				TaskItem sub = (TaskItem) localIterator.next();
				if ((sub.getType().equals("20")) && (!sub.isFinished())) {
					ti2 = sub;
					break;
				}
			}
			if (ti2 != null) {
				id = ti2.getId();

				if ("0".equals(ti2.getPayload())) {
					type = AdType.ADSIGNTASKLIST;
				} else if ("1".equals(ti2.getPayload())) {
					type = AdType.ADTIMETASKLIST;
				} else if ("2".equals(ti2.getPayload())) {
					type = AdType.ADINSTALLTASKLIST;
				}
			}
		}
		ClickRecordStore.getInstance(owner.context).addRecord("点乐", ti);
		DevInit.download(owner.context, id, type,
				new AdDownloadCallback(this, ti));
		File f = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				ti.getPackageName() + ".apk");
		// A complete <packageName>.apk in the public Downloads folder sets result code -3, and the
		// listener hears onComplete before the installed check below runs.
		boolean isComplete = ApkUtil.isComplete(owner.context,
				f.getAbsolutePath());
		if (isComplete) {
			ti.setResultCode(-3);
			if (tl != null) {
				tl.onComplete(ti);
			}
		}
		// Analytics start events are sent only when the app is neither installed nor already fully
		// downloaded.
		if (ApkUtil.isInstall(owner.context, ti.getPackageName())) {
			owner.dispatchTask(ti, tl, owner.context);

			this.listeners.remove(ti.getId());

			owner.thirdPartyReceiver.removeData(ti);
		} else if (!isComplete) {
			MobclickAgent.onEvent(owner.context, owner.context
					.getString(com.fentalix.tool.R.string(owner.context,
							"download_start")), ti.getKey());
			MobclickAgent.onEvent(owner.context, owner.context
					.getString(com.fentalix.tool.R.string(owner.context,
							"platform_download_start")), "点乐");
		}
	}
}
