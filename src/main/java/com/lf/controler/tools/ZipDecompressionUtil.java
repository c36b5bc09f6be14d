/*
 * Reads a zip archive entry by entry and writes each file under a target folder, refusing any
 * entry whose path leads out of that folder.
 */
package com.lf.controler.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file from storage into a folder.
 */
public final class ZipDecompressionUtil {

	private ZipDecompressionUtil() {
	}

	/**
	 * Unpacks every entry of zipPath under targetDir, keeping the folders; entries that would land
	 * outside targetDir are skipped.
	 *
	 * @return false when the archive could not be read
	 */
	public static boolean uncompressesResourceFromSD(String zipPath, String targetDir, Object unused) {
		ZipInputStream zis = null;
		try {
			// The canonical form resolves ".." and links, so the prefix check below compares real
			// paths.
			File root = new File(targetDir).getCanonicalFile();
			root.mkdirs();
			zis = new ZipInputStream(new FileInputStream(zipPath));
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				File target = new File(root, entry.getName()).getCanonicalFile();
				// Example: an entry named "../x" resolves outside root and is skipped, and so is
				// an entry that resolves to root itself.
				if (!target.getPath().startsWith(root.getPath() + File.separator))
					continue;
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// An archive may list files without their folder entries, so the parent folders
				// are made here.
				target.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(target);
				try {
					copy(zis, out, buffer);
				} finally {
					out.close();
				}
			}
			// Skipped entries do not make the result false; only an IOException does.
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (zis != null) {
				try {
					zis.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
		int n;
		while ((n = in.read(buffer)) > 0)
			out.write(buffer, 0, n);
	}
}
