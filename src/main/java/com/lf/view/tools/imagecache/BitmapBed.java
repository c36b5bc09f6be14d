/*
 * Loads bitmaps through one shared loader. It checks a memory LRU cache keyed by address and
 * decode size, then a file in the cache directory named from the address, then downloads over HTTP
 * into that file. A Request collects the address, cache directory, target size and bound object,
 * and bitmap(callback) runs the lookup, using three daemon worker threads when the memory cache
 * misses. Results, null on any failure, are always posted to the main thread together with the
 * bound object.
 */
package com.lf.view.tools.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 图片加载：内存缓存 → 磁盘缓存（目录/BitmapSimpleName.gen(地址)）→ 网络下载。
 * 用法：BitmapBed.getInstance(ctx).load(url, dir)[.size(w, h)][.bindData(x)].bitmap(callback)。
 * 地址不是 http(s) 时按本地文件路径读取。结果总在主线程回调，失败时为 null。
 */
public final class BitmapBed {

	private static BitmapBed instance;

	private final Context context;
	private final LruCache<String, Bitmap> memoryCache;
	private final ExecutorService workers;
	private final Handler mainHandler;

	private BitmapBed(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// The memory cache gets an eighth of the heap limit, counted in kilobytes; a 64 MB limit
		// gives 8192 KB.
		int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		memoryCache = new LruCache<String, Bitmap>(maxKb) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Sizes are counted in kilobytes to match the limit, with a minimum of 1 so that
				// even a tiny bitmap counts toward eviction.
				return Math.max(1, value.getByteCount() / 1024);
			}
		};
		workers = Executors.newFixedThreadPool(3, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "BitmapBed");
				t.setDaemon(true);
				return t;
			}
		});
		mainHandler = new Handler(Looper.getMainLooper());
	}

	public static synchronized BitmapBed getInstance(Context context) {
		if (instance == null) {
			instance = new BitmapBed(context);
		}
		return instance;
	}

	/**
	 * @param url 图片地址（http/https）或本地文件路径
	 * @param cacheDir 下载后存放的目录，为空时用应用的缓存目录
	 */
	public Request load(String url, String cacheDir) {
		return new Request(url, cacheDir);
	}

	/**
	 * 一次图片请求，bitmap(callback) 时开始加载
	 */
	public final class Request {
		private final String url;
		private final String cacheDir;
		private int width;
		private int height;
		private Object boundData;

		Request(String url, String cacheDir) {
			this.url = url;
			this.cacheDir = cacheDir;
		}

		/** 按此像素尺寸缩小解码 */
		public Request size(int width, int height) {
			this.width = width;
			this.height = height;
			return this;
		}

		/** 随结果原样交回给回调的对象 */
		public Request bindData(Object data) {
			this.boundData = data;
			return this;
		}

		public void bitmap(final BitmapRequestCallBack callback) {
			// The size is part of the key, so the same address decoded at 1080x1920 and at 0x0 (no
			// size given) is cached as two separate entries.
			final String key = url + "#" + width + "x" + height;
			// A null or empty address skips the memory lookup. fetch then returns null, so the
			// callback gets null on the main thread.
			if (url != null && url.length() > 0) {
				Bitmap cached = memoryCache.get(key);
				if (cached != null && cached.isRecycled()) {
					// 调用方可能回收了拿到的图片，回收过的不能再给出去
					memoryCache.remove(key);
				} else if (cached != null) {
					deliver(callback, cached);
					return;
				}
			}
			workers.execute(new Runnable() {
				@Override
				public void run() {
					Bitmap bitmap = null;
					try {
						// Catching Throwable also turns an OutOfMemoryError while decoding into a
						// null result instead of killing the worker.
						bitmap = fetch();
					} catch (Throwable e) {
						// 下载或解码失败，按失败回调
					}
					if (bitmap != null) {
						// Only successes are cached, so a failed address is tried again on the
						// next request.
						memoryCache.put(key, bitmap);
					}
					deliver(callback, bitmap);
				}
			});
		}

		private void deliver(final BitmapRequestCallBack callback, final Bitmap bitmap) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					// Runs on the main looper, so callbacks may touch views directly.
					callback.onResult(bitmap, boundData);
				}
			});
		}

		private Bitmap fetch() throws IOException {
			if (url == null || url.length() == 0) {
				return null;
			}
			// Only these two prefixes count as remote; any other address is treated as a local
			// file path.
			boolean remote = url.startsWith("http://") || url.startsWith("https://");
			File dir = (cacheDir == null || cacheDir.length() == 0) ? context.getCacheDir() : new File(cacheDir);
			File file = new File(dir, BitmapSimpleName.gen(url));
			// The named cache file is checked first, even for local paths. When it is missing, a
			// local path is read in place and never copied, while a remote address is downloaded
			// into that file.
			if (!file.isFile()) {
				if (!remote) {
					file = new File(url);
					if (!file.isFile()) {
						return null;
					}
				} else if (!download(file)) {
					return null;
				}
			}
			return decode(file.getAbsolutePath());
		}

		/** 下载到临时文件，完整后再改名，避免留下半个文件 */
		private boolean download(File file) throws IOException {
			File dir = file.getParentFile();
			// 先 mkdirs 再看目录：同时加载的另一张图可能刚建好这个目录
			if (!dir.mkdirs() && !dir.isDirectory()) {
				return false;
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// The temp file is created in the target directory, so renameTo moves it within the
			// same directory.
			File temp = File.createTempFile(file.getName(), ".tmp", dir);
			try {
				// Any status other than 200 counts as failure, and the finally block still deletes
				// the temp file.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return false;
				}
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(temp);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
					in.close();
				}
				// A failed rename still counts as success when the target file exists, for example
				// when another request for the same address has already written it.
				return temp.renameTo(file) || file.isFile();
			} finally {
				// After a successful rename the temp file no longer exists, so this delete only
				// removes leftovers from a failed download.
				temp.delete();
				conn.disconnect();
			}
		}

		private Bitmap decode(String path) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			if (width > 0 && height > 0) {
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				int sample = 1;
				// Doubles the sample size while the halved image still covers the target, so
				// decoding never shrinks the image below it. For a 4000x3000 image and target
				// 1000x700 this gives 4 (1000x750); for target 1080x1920 it stays 1, because
				// 3000/2 is below 1920. If the bounds can't be read, outWidth is -1 and the sample
				// stays 1.
				while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
					sample *= 2;
				}
				// Fresh options drop inJustDecodeBounds, so the second decode returns pixels.
				options = new BitmapFactory.Options();
				options.inSampleSize = sample;
			}
			return BitmapFactory.decodeFile(path, options);
		}
	}
}
