/*
 * Abstract DownloadDialog that takes its title and message from the caller and changes only the
 * confirm label. Subclasses still provide startDownload.
 */
package com.lf.mm.view.tools;

import android.content.Context;

/**
 * "New version available" dialog: shows the title and the release notes, starts the download
 * on confirm and then shows its progress.
 */
public abstract class UpdateDialog extends DownloadDialog {
	public UpdateDialog(Context context, String title, String info) {
		super(context, title, info, "\u7acb\u5373\u66f4\u65b0");
	}
}
