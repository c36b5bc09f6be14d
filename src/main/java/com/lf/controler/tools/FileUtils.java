/*
 * Wraps two PushBean file helpers under the names that theme unpacking uses: one copies the
 * packaged archive to its target and the other deletes a file or a whole folder tree.
 */
package com.lf.controler.tools;

import android.content.Context;

import com.lf.mm.control.money.PushBean;

/**
 * File steps of unpacking a packaged theme (PushBean.unpackResource).
 */
public final class FileUtils {

	private FileUtils() {
	}

	/**
	 * Makes the plain theme archive targetZip from the packaged file srcZip. The packaged file's
	 * protection (keyed by the "keyword" meta-data, passed as secret) is not known here and is
	 * not undone: the file is copied as it is, so only unprotected archives unpack.
	 *
	 * @return the target path, or null when the copy failed
	 */
	public static String copyBaseFile(Context context, String srcZip, String srcDir, String targetZip, String secret) {
		return PushBean.copyFile(srcZip, targetZip);
	}

	/** Deletes a file, or a folder with everything in it. */
	public static void removeFileFromSD(Context context, String path, Object unused) {
		PushBean.deleteDirectory(path);
	}
}
