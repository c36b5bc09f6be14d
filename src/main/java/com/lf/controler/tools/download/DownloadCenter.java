/*
 * Sends one HTTP request per DownloadTask: a GET, a form POST or a multipart POST with files. It
 * can read cookies from, and store cookies to, a per-task cookie file, and it hands the server's
 * Date to SaveTime. request builds an Answer holding either the body or a message for the user,
 * and deliver turns that Answer into exactly one callback call. start relies on a pool of four
 * daemon threads and a main-thread Handler, and one lock serializes every read and write of the
 * cookie files.
 */
package com.lf.controler.tools.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lf.controler.tools.SaveTime;
import com.lf.mm.control.callback.HttpCallback;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs the app's HTTP requests. start() works on a background thread and answers on the main
 * thread; startSync() works and answers on the calling thread before it returns. The answer is
 * callback.onResponse(body) for a 2xx status, else callback.onNetworkError(message).
 */
public final class DownloadCenter {

	private static final String TAG = "DownloadCenter";
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 20000;

	private static DownloadCenter instance;

	/**
	 * Holds the application context only, because this singleton lives as long as the process.
	 */
	private Context context;
	private ExecutorService executor;
	private Handler mainHandler;
	private final Object cookieLock = new Object();

	private DownloadCenter(Context context) {
		this.context = context.getApplicationContext();
		mainHandler = new Handler(Looper.getMainLooper());
		// Up to four requests run at once and further ones wait in the queue; daemon threads do
		// not keep the process alive.
		executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, TAG);
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	public static synchronized DownloadCenter getInstance(Context context) {
		if (instance == null)
			instance = new DownloadCenter(context);
		return instance;
	}

	public void start(final DownloadTask task, final HttpCallback callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// The request runs on the pool thread, while the callback runs on the main thread.
				final Answer answer = request(task);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						deliver(answer, callback);
					}
				});
			}
		});
	}

	public void startSync(DownloadTask task, HttpCallback callback) {
		// Blocks the caller for the whole request, including the timeouts, so calling it on the
		// main thread stalls the UI.
		deliver(request(task), callback);
	}

	private static void deliver(Answer answer, HttpCallback callback) {
		// A null callback still lets the request run; its answer is simply dropped.
		if (callback == null)
			return;
		// A 2xx answer with an empty body still counts as a response, because body is then ""
		// rather than null.
		if (answer.body != null)
			callback.onResponse(answer.body);
		else
			callback.onNetworkError(answer.error);
	}

	/** The body, or the message for the user when there is none. */
	private static final class Answer {
		String body;
		String error;
	}

	private Answer request(DownloadTask task) {
		Answer answer = new Answer();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(task.mUrl).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setUseCaches(false);
			// cookieStatus 2 sends the stored cookies and 1 stores the answer's cookies; any other
			// value does neither.
			if (task.cookieStatus == 2 && task.cookiePath != null) {
				String cookies = cookieHeader(task.cookiePath);
				if (cookies.length() > 0)
					conn.setRequestProperty("Cookie", cookies);
			}
			// Multipart params take precedence over isPost; with neither, the request stays a GET.
			if (task.requestParams != null) {
				writeMultipart(conn, task.requestParams);
			} else if (task.isPost) {
				writeForm(conn, task.queryString);
			}
			// getResponseCode sends the request, so every header and the whole body must be
			// written before this line.
			int status = conn.getResponseCode();
			// getDate returns 0 when the header is missing, a value SaveTime would ignore anyway.
			long date = conn.getDate();
			if (date > 0)
				SaveTime.getInstance(context).setServerTime(date);
			// Cookies are stored for error statuses too.
			if (task.cookieStatus == 1 && task.cookiePath != null)
				storeCookies(task.cookiePath, conn.getHeaderFields());
			if (status < 200 || status >= 300) {
				// The error body is not read; only the status goes into the message.
				InputStream err = conn.getErrorStream();
				if (err != null)
					err.close();
				answer.error = "服务器错误(" + status + ")";
				Log.w(TAG, task.mId + ": HTTP " + status + " " + task.mUrl);
			} else {
				// A charset the platform does not know makes reading the body throw, and that ends
				// as the network error.
				answer.body = readBody(conn);
			}
		} catch (IOException e) {
			Log.w(TAG, task.mId + ": " + task.mUrl, e);
			answer.error = "网络连接失败，请检查网络";
		} catch (RuntimeException e) {
			// A URL that is not http(s) or not a URL at all.
			Log.w(TAG, task.mId + ": " + task.mUrl, e);
			answer.error = "网络连接失败，请检查网络";
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		return answer;
	}

	private static void writeForm(HttpURLConnection conn, String query) throws IOException {
		// A query built as "&a=1&b=2" loses its leading ampersand, so the body becomes "a=1&b=2".
		String body = query == null ? "" : query;
		if (body.startsWith("&"))
			body = body.substring(1);
		byte[] bytes = body.getBytes("UTF-8");
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		// The byte length is known in advance, so the body goes out with a Content-Length instead
		// of in chunks.
		conn.setFixedLengthStreamingMode(bytes.length);
		OutputStream out = conn.getOutputStream();
		try {
			out.write(bytes);
		} finally {
			out.close();
		}
	}

	private static void writeMultipart(HttpURLConnection conn, RequestParams params) throws IOException {
		String boundary = "----LfFormBoundary" + System.currentTimeMillis();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		// Chunked mode with the default chunk size streams files without holding them in memory or
		// knowing the total length.
		conn.setChunkedStreamingMode(0);
		OutputStream out = conn.getOutputStream();
		try {
			byte[] buffer = new byte[8192];
			for (RequestParams.Part part : params.parts) {
				StringBuilder head = new StringBuilder();
				head.append("--").append(boundary).append("\r\n");
				head.append("Content-Disposition: form-data; name=\"").append(part.name).append('"');
				// A File part streams the file's bytes under its file name; any other value is
				// written as text, with null written as empty.
				if (part.value instanceof File) {
					File file = (File) part.value;
					head.append("; filename=\"").append(file.getName()).append("\"\r\n");
					head.append("Content-Type: application/octet-stream\r\n\r\n");
					out.write(head.toString().getBytes("UTF-8"));
					InputStream in = new FileInputStream(file);
					try {
						int n;
						while ((n = in.read(buffer)) > 0)
							out.write(buffer, 0, n);
					} finally {
						in.close();
					}
				} else {
					head.append("\r\n\r\n").append(part.value == null ? "" : part.value);
					out.write(head.toString().getBytes("UTF-8"));
				}
				// Ends each part's content before the next boundary line.
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The trailing "--" marks this boundary as the last one.
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	private static String readBody(HttpURLConnection conn) throws IOException {
		String charset = "UTF-8";
		String type = conn.getContentType();
		if (type != null) {
			for (String param : type.split(";")) {
				param = param.trim();
				// Example: "text/html; charset=\"GBK\"" yields GBK; without a charset parameter
				// the body is read as UTF-8.
				if (param.toLowerCase().startsWith("charset="))
					charset = param.substring(8).replace("\"", "");
			}
		}
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
				bytes.write(buffer, 0, n);
			return bytes.toString(charset);
		} finally {
			in.close();
		}
	}

	/** The stored cookies as a Cookie header value. */
	private String cookieHeader(String path) {
		// Example: stored cookies a=1 and b=2 give "a=1; b=2"; with no cookie file the result is
		// "".
		StringBuilder header = new StringBuilder();
		for (Map.Entry<String, String> cookie : readCookies(path).entrySet()) {
			if (header.length() > 0)
				header.append("; ");
			header.append(cookie.getKey()).append('=').append(cookie.getValue());
		}
		return header.toString();
	}

	/** The cookie file holds one name=value a line. */
	private Map<String, String> readCookies(String path) {
		Map<String, String> cookies = new LinkedHashMap<String, String>();
		// storeCookies holds the same lock, so a read never sees a half-written file.
		synchronized (cookieLock) {
			File file = new File(path);
			if (!file.isFile())
				return cookies;
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
				try {
					String line;
					while ((line = reader.readLine()) != null) {
						int eq = line.indexOf('=');
						// A line without "=", or with an empty name, is skipped; a later line with
						// the same name overwrites an earlier one.
						if (eq > 0)
							cookies.put(line.substring(0, eq), line.substring(eq + 1));
					}
				} finally {
					reader.close();
				}
			} catch (IOException e) {
				Log.w(TAG, "cookie file " + path, e);
			}
		}
		return cookies;
	}

	/** Adds the answer's Set-Cookie values (name=value only) to the cookie file. */
	private void storeCookies(String path, Map<String, List<String>> headers) {
		Map<String, String> received = new LinkedHashMap<String, String>();
		for (Map.Entry<String, List<String>> header : headers.entrySet()) {
			// The header map can hold a null key for the status line, hence the null check.
			if (header.getKey() == null || !header.getKey().equalsIgnoreCase("Set-Cookie"))
				continue;
			for (String value : header.getValue()) {
				// Attributes after the first ";", such as Path or Expires, are dropped: "sid=abc;
				// Path=/" stores sid=abc.
				String pair = value.split(";", 2)[0].trim();
				int eq = pair.indexOf('=');
				if (eq > 0)
					received.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
			}
		}
		// When nothing was received, the file is not rewritten.
		if (received.isEmpty())
			return;
		synchronized (cookieLock) {
			// readCookies takes the same lock again, which Java allows for the thread that already
			// holds it.
			Map<String, String> cookies = readCookies(path);
			// New values replace stored ones of the same name, and every other stored cookie
			// stays.
			cookies.putAll(received);
			File file = new File(path);
			if (file.getParentFile() != null)
				file.getParentFile().mkdirs();
			try {
				// The whole merged map is written back, replacing the previous file.
				Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
				try {
					for (Map.Entry<String, String> cookie : cookies.entrySet())
						writer.write(cookie.getKey() + "=" + cookie.getValue() + "\n");
				} finally {
					writer.close();
				}
			} catch (IOException e) {
				Log.w(TAG, "cookie file " + path, e);
			}
		}
	}
}
