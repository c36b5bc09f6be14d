/*
 * Fetches the online configuration through DownloadCenter and caches its data object as
 * config/config.json under the app files directory. ConfigRequestCallback saves that object before
 * it reports a ConfigResult. getMoney reads only the cache, so it sees a new value once the
 * callback has fired.
 */
package com.lf.mm.control.common;

import android.content.Context;

import com.lf.controler.tools.download.DownloadCenter;
import com.lf.controler.tools.download.DownloadTask;
import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.PushBean;
import com.fentalix.controler.tools.config.ConfigResult;

import java.io.File;

import org.json.JSONObject;

/**
 * 描述：在线配置。request 下载配置并缓存到本地，成功时回调 ConfigResult；
 * getMoney 读取缓存的配置中的可用金额。
 */
public final class ConfigRequester {

	private ConfigRequester() {
	}

	static File getCacheFile(Context context) {
		return new File(context.getFilesDir(), "config/config.json");
	}

	public static void request(Context context, ResultCallback callback) {
		DownloadTask task = new DownloadTask();
		task.mIsSimple = true;
		// The millisecond timestamp gives each call its own tag and id.
		task.mTag = "requestConfig" + System.currentTimeMillis();
		task.mId = "requestConfig" + System.currentTimeMillis();
		task.mUrl = "http://api.example/money/getConfig.json?appKey=YOUR_APP_KEY";
		// The callback keeps the application context rather than the caller's context, so no
		// activity is held while the download runs.
		DownloadCenter.getInstance(context).start(task, new ConfigRequestCallback(context.getApplicationContext(), callback));
	}

	public static double getMoney(Context context) {
		try {
			File file = getCacheFile(context);
			// A missing file has length 0, so no cache, an empty file, unparsable JSON and a
			// missing money field all give 0.
			if (file.length() > 0)
				return new JSONObject(PushBean.readFileToString(file)).optDouble("money", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	static final class ConfigRequestCallback extends HttpCallback {

		private final Context context;
		private final ResultCallback callback;

		ConfigRequestCallback(Context context, ResultCallback callback) {
			this.context = context;
			this.callback = callback;
		}

		@Override
		public void onSuccess(JSONObject result) {
			JSONObject data = result.optJSONObject("data");
			// A reply without a data object is reported as failure code -1, and nothing is cached.
			if (data == null) {
				onFailure(-1, "数据解析失败");
				return;
			}
			// A failed write is only logged: the callback still gets the fresh data, but getMoney
			// keeps reading the old cache.
			try {
				PushBean.writeStringToFile(data.toString(), getCacheFile(context), false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (callback != null)
				callback.onResult(new ConfigResult(data));
		}

		@Override
		public void onFailure(int code, String message) {
			if (callback != null)
				callback.onResult(code, message);
		}
	}
}
