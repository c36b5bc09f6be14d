/*
 * Installs the themes bundled as zip files in the assets root and picks the default theme, running
 * both jobs on one background thread. Because the executor has a single thread, calling load and
 * then downloadDefaultResponseList chooses the default only after every bundled theme has been
 * copied and extracted. Each job ends by posting a broadcast to the main looper. loadAsset copies
 * a zip to the theme's resource path, extracts it through ResourceUnpacker.unpack, and only then
 * writes description.xml.
 */
package com.fentalix.screensaver.controler.content;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lf.mm.control.money.PushBean;
import com.fentalix.screensaver.controler.tools.ScreenSaverController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 加载随应用发布的锁屏主题（assets 根目录下的 *.zip），并选出默认主题。
 * 工作在后台线程；结果以广播通知，广播在主线程发出，所以调用者在 load 返回后注册接收者也不会错过。
 * load 成功发 "screensaver_assets_loaded"，失败发 "screen_set_err"；
 * downloadDefaultResponseList 成功发 "screen_set_finish"，失败发 "screen_set_err"。
 */
public final class ScreenSaverLoader {

	public static final String ACTION_ASSETS_LOADED = "screensaver_assets_loaded";
	public static final String ACTION_SET_FINISH = "screen_set_finish";
	public static final String ACTION_SET_ERR = "screen_set_err";

	private static ScreenSaverLoader instance;

	private final Context context;
	/**
	 * One thread, so jobs run strictly in submission order and never extract two themes at once.
	 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	/**
	 * Bound to the main looper, so broadcasts go out from the main thread whichever thread
	 * finishes the job.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	private ScreenSaverLoader(Context context) {
		// The application context is kept so the singleton does not hold on to the activity that
		// first asked for it.
		this.context = context.getApplicationContext();
	}

	public static synchronized ScreenSaverLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ScreenSaverLoader(context);
		}
		return instance;
	}

	/**
	 * 把 assets 中的主题包复制到各自的目录、解压并写 description.xml。至少一个主题可用即为成功。
	 */
	public void load(Context ctx) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				// Counts themes that were copied, extracted and given a description; one success
				// is enough for the loaded broadcast.
				int loaded = 0;
				try {
					// list("") names only the entries of the assets root, so zips in subfolders
					// are not considered. If anything in the loop throws, the themes counted
					// before it still decide the broadcast.
					String[] names = context.getAssets().list("");
					if (names != null) {
						for (String name : names) {
							if (name.endsWith(".zip") && loadAsset(name)) {
								loaded++;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				send(loaded > 0 ? ACTION_ASSETS_LOADED : ACTION_SET_ERR);
			}
		});
	}

	/**
	 * 选定默认主题并设为当前主题。没有配置主题列表的服务器，所以默认主题取本地已解压的：
	 * 当前主题还在就用它，否则用第一个；一个也没有时失败。
	 */
	public void downloadDefaultResponseList(Context ctx) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				// An empty path means there is no usable theme; it is reported as an error without
				// touching the controller.
				String path = ResourcePathHelper.getCurrentSaverPath(context);
				if (path.length() == 0) {
					send(ACTION_SET_ERR);
					return;
				}
				// The path is stored back as the current theme and handed to the controller before
				// the finish broadcast, so receivers already see the new value.
				ResourcePathHelper.setCurrentSaverPath(context, path);
				ScreenSaverController.getInstance().setSaverPath(path);
				send(ACTION_SET_FINISH);
			}
		});
	}

	private boolean loadAsset(String assetName) {
		CommonResource resource = new CommonResource();
		// The id is the file name minus .zip, for example spring.zip gives spring, and it doubles
		// as the title.
		String id = assetName.substring(0, assetName.length() - ".zip".length());
		resource.setResourceId(id);
		resource.setResourceTitle(id);
		resource.setIsAssets(true);
		// 随应用发布的主题是普通 zip，按自定义主题处理，不经过加密副本
		resource.setIsCustomScreen(true);
		resource.setDownloadTimel(System.currentTimeMillis());
		// The zip goes to the resource path derived from this resource, and description.xml sits
		// beside it in the same directory.
		File zip = new File(ResourcePathHelper.getResourcePath(resource, context));
		File description = new File(zip.getParentFile(), "description.xml");
		// 先删掉旧的描述，解压失败时不会被当作已加载
		description.delete();
		// Copy and extract must both succeed; description.xml is written only after both have
		// succeeded.
		if (!copyAsset(assetName, zip) || !ResourceUnpacker.unpack(context, resource)) {
			return false;
		}
		return PushBean.writeResourceXml(resource, description.getAbsolutePath());
	}

	private boolean copyAsset(String assetName, File target) {
		// mkdirs creates the theme directory on first install; copying over an existing zip
		// replaces it.
		target.getParentFile().mkdirs();
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getAssets().open(assetName);
			out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int n;
			// Copies in 8 KB chunks until read reports the end of the stream.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Posted to the main handler, so the broadcast goes out after the current main-thread task
	 * finishes; setPackage limits delivery to receivers in this app.
	 */
	private void send(final String action) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(action);
				intent.setPackage(context.getPackageName());
				context.sendBroadcast(intent);
			}
		});
	}
}
