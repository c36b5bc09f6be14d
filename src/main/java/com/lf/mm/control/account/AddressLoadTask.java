/*
 * Background job that makes sure the region file is present, downloading it when it is missing or
 * empty, and then passes a stream of it to AddressManager.parseRegions with the listener. An
 * existing non-empty file is reused as is. It is removed only when parsing fails with a JSON
 * error, which makes the next run download it again.
 */
package com.lf.mm.control.account;

import com.lf.mm.storage.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

/**
 * 描述：读取省市区数据（GBK 编码的 city.json）。本地没有时先从服务器下载保存。
 */
final class AddressLoadTask implements Runnable {

	static final String CITY_URL = "http://api.example/static/address/city.json";

	private final AddressManager manager;
	private final AddressDataListener listener;

	AddressLoadTask(AddressManager manager, AddressDataListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void run() {
		File file = new File(new StoragePaths(manager.context).getCityJsonPath());
		try {
			if (!file.exists() || file.length() == 0) {
				download(file);
			}
			AddressManager.parseRegions(manager, new FileInputStream(file), listener);
		} catch (IOException e) {
			// I/O errors, a failed download among them, are only printed, and run ends without
			// parsing.
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
			file.delete();
		}
	}

	private static void download(File file) throws IOException {
		file.getParentFile().mkdirs();
		// Downloading into a side file and renaming it at the end keeps a half-written download
		// from becoming a non-empty file that the next run would trust; a leftover side file is
		// simply overwritten next time.
		File temp = new File(file.getAbsolutePath() + ".tmp");
		HttpURLConnection connection = (HttpURLConnection) new URL(CITY_URL).openConnection();
		InputStream in = null;
		OutputStream out = null;
		try {
			in = connection.getInputStream();
			out = new FileOutputStream(temp);
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			if (in != null)
				in.close();
			if (out != null)
				out.close();
			connection.disconnect();
		}
		// A failed rename becomes an IOException, so run stops before it parses.
		if (!temp.renameTo(file))
			throw new IOException("can not save " + file);
	}
}
