/*
 * Runs DownloadCenter against a local HttpServer. The /echo handler records each request's method,
 * body and Cookie header, always sets a cookie, and answers JSON that echoes the query string;
 * /broken answers status 500. Asynchronous answers come back on the main looper, and startSync
 * answers on the caller's thread before it returns. A cookie saved with status 1 is sent back by a
 * later task with status 2.
 */
package com.lf.controler.tools.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lf.mm.control.callback.HttpCallback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadCenterTest {

	private HttpServer server;
	private String base;
	/**
	 * Volatile because the server's handler threads write these and the test thread reads them.
	 */
	private volatile String lastMethod;
	private volatile String lastBody;
	private volatile String lastCookie;

	/** Records the answer and the thread it came on. */
	static class Recorder extends HttpCallback {
		JSONObject result;
		int code;
		String message;
		Thread thread;
		/**
		 * Set last in each callback, so the other fields are already filled when await sees it
		 * true.
		 */
		boolean done;

		@Override
		public void onSuccess(JSONObject result) {
			this.result = result;
			thread = Thread.currentThread();
			done = true;
		}

		@Override
		public void onFailure(int code, String message) {
			this.code = code;
			this.message = message;
			thread = Thread.currentThread();
			done = true;
		}
	}

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port on loopback; base is built from the port
		// actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", ex -> {
			lastMethod = ex.getRequestMethod();
			lastBody = read(ex.getRequestBody());
			lastCookie = ex.getRequestHeaders().getFirst("Cookie");
			ex.getResponseHeaders().add("Set-Cookie", "sid=abc; Path=/");
			answer(ex, 200, "{\"code\":0,\"data\":{\"q\":\"" + ex.getRequestURI().getQuery() + "\"}}");
		});
		server.createContext("/broken", ex -> answer(ex, 500, "oops"));
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		int n;
		// Copies chunks of up to 1024 bytes until the stream reports its end.
		while ((n = in.read(b)) > 0)
			out.write(b, 0, n);
		return out.toString("UTF-8");
	}

	private static void answer(HttpExchange ex, int status, String body) throws java.io.IOException {
		byte[] bytes = body.getBytes("UTF-8");
		// The exact byte length goes into the headers before the body is written, so the client
		// reads a fixed-length response.
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private DownloadTask task(String path) {
		DownloadTask task = new DownloadTask();
		task.mIsSimple = true;
		// id and tag share one value made from the current time.
		task.mId = task.mTag = "test" + System.currentTimeMillis();
		task.mUrl = base + path;
		return task;
	}

	private static void await(Recorder cb) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!cb.done && System.currentTimeMillis() < end) {
			// Asynchronous answers are posted to the main looper, which Robolectric runs only when
			// idled, so the loop idles it until the callback fires or 10 s pass.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("no answer", cb.done);
	}

	private DownloadCenter center() {
		return DownloadCenter.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void getAnswersOnTheMainThread() throws Exception {
		Recorder cb = new Recorder();
		center().start(task("/echo?a=1"), cb);
		await(cb);
		assertEquals("GET", lastMethod);
		assertEquals("a=1", cb.result.getJSONObject("data").getString("q"));
		assertSame(Looper.getMainLooper().getThread(), cb.thread);
	}

	@Test
	public void postSendsTheQueryStringAsBody() throws Exception {
		DownloadTask task = task("/echo");
		task.isPost = true;
		// The leading & does not reach the server: the body assertion below expects the string
		// without it.
		task.queryString = "&user_id=7&nick=%E5%B0%8F";
		Recorder cb = new Recorder();
		center().start(task, cb);
		await(cb);
		assertEquals("POST", lastMethod);
		assertEquals("user_id=7&nick=%E5%B0%8F", lastBody);
	}

	@Test
	public void errorStatusBecomesFailure() throws Exception {
		Recorder cb = new Recorder();
		center().start(task("/broken"), cb);
		await(cb);
		assertNull(cb.result);
		// A 500 status gives onFailure with code -1 and a message containing the status number.
		assertEquals(-1, cb.code);
		assertTrue(cb.message.contains("500"));
	}

	@Test
	public void startSyncAnswersBeforeReturning() {
		Recorder cb = new Recorder();
		center().startSync(task("/echo?b=2"), cb);
		assertTrue(cb.done);
		assertSame(Thread.currentThread(), cb.thread);
	}

	@Test
	public void cookiesAreStoredWithStatus1AndSentWithStatus2() {
		String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cookie").getPath();
		DownloadTask login = task("/echo");
		login.cookiePath = path;
		login.cookieStatus = 1;
		center().startSync(login, new Recorder());
		DownloadTask next = task("/echo");
		next.cookiePath = path;
		next.cookieStatus = 2;
		center().startSync(next, new Recorder());
		// The server's Set-Cookie from the first call is stored in the file and sent on the second
		// as name=value only, without Path.
		assertEquals("sid=abc", lastCookie);
	}
}
