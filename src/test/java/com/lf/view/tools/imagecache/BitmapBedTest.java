/*
 * Tests BitmapBed against a loopback HTTP server that serves one 8x8 PNG at /a.png, answers 404
 * elsewhere and counts every request. A request is built with load(url, dir), can take bindData
 * and size, and ends with bitmap(callback). The Result callback records the bitmap, the bound data
 * and whether it ran on the main looper. The tests check that a first load downloads the image and
 * writes the file named by BitmapSimpleName.gen, that later loads of the same URL at the same or
 * another size make no new request, and that a missing image gives null and writes nothing.
 */
package com.lf.view.tools.imagecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BitmapBedTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private HttpServer server;
	private final AtomicInteger hits = new AtomicInteger();
	private String base;

	@Before
	public void startServer() throws IOException {
		BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		final byte[] body = png.toByteArray();
		// Port 0 lets the system choose a free port; base is then built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				hits.incrementAndGet();
				boolean found = exchange.getRequestURI().getPath().equals("/a.png");
				// A response length of -1 tells HttpServer that no body follows, so the 404
				// carries none.
				exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
				OutputStream out = exchange.getResponseBody();
				if (found) {
					out.write(body);
				}
				// The response body is closed for both status codes, which completes the exchange.
				out.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Waits for the callback, running the main looper meanwhile; returns what it received. */
	private static final class Result implements BitmapRequestCallBack {
		boolean called;
		boolean onMainThread;
		Bitmap bitmap;
		Object data;

		@Override
		public void onResult(Bitmap bitmap, Object boundData) {
			called = true;
			// Checked inside the callback itself, because delivery on the main thread is one of
			// the things the tests assert.
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
			this.bitmap = bitmap;
			this.data = boundData;
		}

		Result await() throws InterruptedException {
			// Polls up to 500 times at 10 ms each, about 5 s in all. Each round idles the paused
			// main looper so that a callback posted to it gets delivered.
			for (int i = 0; i < 500 && !called; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue("callback not called", called);
			return this;
		}

		/**
		 * Starts the request with this object as its callback and blocks until the callback
		 * arrives, then returns the bitmap it received.
		 */
		Bitmap get(BitmapBed.Request request) throws InterruptedException {
			request.bitmap(this);
			return await().bitmap;
		}
	}

	@Test
	public void downloadsOnceThenServesFromCache() throws Exception {
		BitmapBed bed = BitmapBed.getInstance(RuntimeEnvironment.getApplication());
		String dir = tmp.getRoot().getAbsolutePath();
		String url = base + "/a.png";

		Result first = new Result();
		bed.load(url, dir).bindData("x").bitmap(first);
		first.await();
		assertNotNull(first.bitmap);
		assertEquals("x", first.data);
		assertTrue(first.onMainThread);
		// The file name comes from the URL through BitmapSimpleName.gen, so finding the file shows
		// the download was written to disk.
		assertTrue(new File(dir, BitmapSimpleName.gen(url)).isFile());

		// same request: memory cache; other size: decoded again from the disk file
		Bitmap fromMemory = new Result().get(bed.load(url, dir));
		Bitmap fromDisk = new Result().get(bed.load(url, dir).size(2, 2));
		assertNotNull(fromMemory);
		assertNotNull(fromDisk);
		// Neither later load reached the server: the single request is still the first download.
		assertEquals(1, hits.get());
	}

	@Test
	public void notFoundGivesNullOnMainThread() throws Exception {
		Result result = new Result();
		BitmapBed.getInstance(RuntimeEnvironment.getApplication())
				.load(base + "/missing.png", tmp.getRoot().getAbsolutePath()).bitmap(result);
		result.await();
		assertNull(result.bitmap);
		assertTrue(result.onMainThread);
		assertEquals(1, hits.get());
		// A 404 leaves the cache directory empty.
		assertEquals(0, tmp.getRoot().list().length);
	}
}
