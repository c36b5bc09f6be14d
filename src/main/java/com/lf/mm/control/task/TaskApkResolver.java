/*
 * Maps a download url to an apk path in the public Downloads folder; a null url gives null.
 */
package com.lf.mm.control.task;

import android.content.Context;
import android.os.Environment;

import com.lf.view.tools.imagecache.FileNameGenerator;

import java.io.File;

/**
 * Where TaskDownload saves the apk of a download url: the public Downloads folder, under the
 * url's own ".apk" name or a name generated from the url.
 */
public final class TaskApkResolver {

  public static String getApkPath(Context context, String downloadUrl) {
    if (downloadUrl == null)
      return null;
    String name;
    // A url ending in ".apk" keeps its last path segment, so ".../a/b.apk" is saved as "b.apk".
    // Any other url gets the name generated from it plus ".apk".
    if (downloadUrl.endsWith(".apk"))
      name = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
    else
      name = FileNameGenerator.generator(downloadUrl) + ".apk";
    return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + name;
  }
}
