/*
 * Streams a URL to a file on a daemon thread. It writes to a sibling .part file and renames that
 * to the target only after the byte count matches the announced length. Callers configure the
 * object, set a file name, then call start. The running flag stops runs from overlapping, and the
 * worker clears it when done. After a success the installer can open the finished file.
 */
package com.lf.controler.tools.download;

import android.content.Context;
import android.util.Log;

import com.lf.controler.tools.ApkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file (an APK) to a path on a background thread and reports to its listener
 * from that thread: start, progress in percent, and the end with state STATE_COMPLETE or
 * STATE_FAILED. Made by ApkDownloadManager.create(url).
 */
public class MultiFunDownload {

	/** onDownloadOver state: the file is whole at its path. */
	public static final int STATE_COMPLETE = -3;
	/** onDownloadOver state: nothing was downloaded. */
	public static final int STATE_FAILED = -1;

	/**
	 * All callbacks run on the download thread, and onDownloadOver always receives a null stream
	 * here.
	 */
	public interface MultiDownloadListener {
		void onDownloadOver(int state, DownloadTask task, InputStream is);

		void onDownloadRefresh(DownloadTask task, int progress);

		void onStartActivity(DownloadTask task);

		void onInstall(DownloadTask task);

		void onDownloadPause(DownloadTask task);

		void onDownloadStart(DownloadTask task);
	}

	private static final String TAG = "MultiFunDownload";

	private Context context;
	private String url;
	private String fileName;
	/** No caller asks for a notification: progress goes to the listener only. */
	private boolean showNotification;
	private boolean autoStartApk = true;
	private String packageName;
	/**
	 * Read into a local before each callback, so the null check and the call use the same
	 * listener.
	 */
	private volatile MultiDownloadListener listener;
	private volatile boolean running;

	MultiFunDownload(Context context, String url) {
		this.context = context.getApplicationContext();
		this.url = url;
	}

	public void setDownloadFileName(String path) {
		this.fileName = path;
	}

	public void setShowNotification(boolean show) {
		this.showNotification = show;
	}

	/** Whether the installer opens once the file is complete (on unless turned off). */
	public void setAutoStartApk(boolean autoStart) {
		this.autoStartApk = autoStart;
	}

	public void setDownloadListener(MultiDownloadListener listener) {
		this.listener = listener;
	}

	/** The package the APK installs, handed to the listener as the task's mTag. */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	boolean isRunning() {
		return running;
	}

	/** Starts the download; a second start while it runs only keeps the newer listener. */
	public synchronized void start() {
		// The check and the set happen under the object lock, so concurrent starts create only one
		// worker.
		if (running)
			return;
		running = true;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					download();
				} finally {
					// Cleared in finally so that any failure still allows a later start.
					running = false;
				}
			}
		}, TAG);
		thread.setDaemon(true);
		thread.start();
	}

	private void download() {
		DownloadTask task = new DownloadTask();
		task.mUrl = url;
		task.mId = url;
		task.mTag = packageName;
		MultiDownloadListener l = listener;
		if (l != null)
			l.onDownloadStart(task);
		File target = new File(fileName);
		File part = new File(fileName + ".part");
		HttpURLConnection conn = null;
		try {
			if (target.getParentFile() != null)
				target.getParentFile().mkdirs();
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			int status = conn.getResponseCode();
			// Any status outside 200..299 becomes an IOException and takes the failure path below.
			if (status < 200 || status >= 300)
				throw new IOException("HTTP " + status);
			// A missing length gives -1. In that case no progress is reported and the final length
			// check is skipped.
			long total = conn.getContentLength();
			long done = 0;
			int lastPercent = -1;
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
					done += n;
					if (total > 0) {
						// The multiply happens in long before the divide: 4096 of 16384 bytes
						// gives 25. Reporting only on change caps the refreshes at 101.
						int percent = (int) (done * 100 / total);
						l = listener;
						if (percent != lastPercent && l != null) {
							lastPercent = percent;
							l.onDownloadRefresh(task, percent);
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
			// A short stream, say 9000 of 10000 bytes, fails instead of being renamed.
			if (total > 0 && done != total)
				throw new IOException("incomplete: " + done + " of " + total);
			// How renameTo treats an existing file varies by platform, so the old target is
			// removed first.
			target.delete();
			if (!part.renameTo(target))
				throw new IOException("cannot rename to " + target);
		} catch (IOException e) {
			Log.w(TAG, url, e);
			// The partial file is dropped, so a retry starts over.
			part.delete();
			l = listener;
			if (l != null)
				l.onDownloadOver(STATE_FAILED, task, null);
			return;
		} catch (RuntimeException e) {
			Log.w(TAG, url, e);
			part.delete();
			l = listener;
			if (l != null)
				l.onDownloadOver(STATE_FAILED, task, null);
			return;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		l = listener;
		if (l != null)
			l.onDownloadOver(STATE_COMPLETE, task, null);
		// Install is requested only after STATE_COMPLETE is reported, and onInstall follows the
		// install call.
		if (autoStartApk) {
			ApkUtil.install(context, target.getAbsolutePath());
			if (l != null)
				l.onInstall(task);
		}
	}
}
