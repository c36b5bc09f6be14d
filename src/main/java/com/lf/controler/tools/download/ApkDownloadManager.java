/*
 * A shared registry of downloads keyed by URL: create hands back the running job for a URL, or
 * replaces a finished job with a new one.
 */
package com.lf.controler.tools.download;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes file downloads, one running job per URL: create() for a URL still downloading gives
 * that job back.
 */
public final class ApkDownloadManager {

	private static ApkDownloadManager instance;

	private Context context;
	private final Map<String, MultiFunDownload> downloads = new HashMap<String, MultiFunDownload>();

	private ApkDownloadManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ApkDownloadManager getInstance(Context context) {
		if (instance == null)
			instance = new ApkDownloadManager(context);
		return instance;
	}

	public synchronized MultiFunDownload create(String url) {
		MultiFunDownload download = downloads.get(url);
		// A job that has stopped running is replaced, so the same URL can be downloaded again.
		if (download == null || !download.isRunning()) {
			download = new MultiFunDownload(context, url);
			downloads.put(url, download);
		}
		return download;
	}
}
