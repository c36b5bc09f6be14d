/*
 * Serves HTTP on loopback by looking up each request's path in a table of lambdas that call
 * Backend. Each result, or each Backend.Refusal, is wrapped in a JSON envelope. Paths that are not
 * in the table fall back on their suffix: the region list, generated one-colour PNGs, minimal zip
 * files and HTML pages. Before routing, each request's path is logged in a synchronized list, and
 * its query and body are merged into one parameter map, so a body value replaces a query value of
 * the same name. Handlers run on daemon threads from a cached pool, and any runtime or JSON
 * failure becomes a plain 500 reply. The ranking route also copies each key of its data object to
 * the top level of the reply, and any data that carries session_key sets a session cookie.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stands in for the app's backend, which can't be had: the hosts api.example, www.service.example,
 * api.moneyapp.example, www.host.example, shop.example and cdn.example of the code (accounts and SMS
 * codes, incomes, tasks and their online config, the shop and its orders, addresses, rankings, the
 * update check, the region list, help and share pages, images and APK downloads). One HTTP server
 * on loopback answers every path the app calls by its path alone; no path repeats across the hosts.
 * The work is done for real on state held in memory (Backend), which starts from the seed file
 * stubs/server/seed.json (or the file named by the system property "standin.seed").
 * <p>
 * The app's requests reach it through the JDK's HTTP proxy settings (startAsProxy), so they arrive
 * with their absolute URL. Answers are {"code":0,"msg":"ok","data":…}, refusals
 * {"code":-9,"msg":"…","data":null}. Parameters are the query merged with the POST body (form or,
 * for the avatar upload, multipart); the app sends many values unencoded and "null" for none, so a
 * value that does not decode is taken as it is and "null" counts as absent.
 */
public final class StandInServer {

	/** An endpoint: the "data" of its answer. */
	private interface Route {
		Object answer(Map<String, String> params, byte[] file) throws JSONException, Backend.Refusal;
	}

	private static final String RANKING = "/activity/money_user_top/getRankingList.json";

	private final HttpServer http;
	private final ExecutorService executor;
	private final Backend backend;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final List<String> requested = Collections.synchronizedList(new ArrayList<String>());

	private StandInServer(int port, Backend backend) throws IOException {
		this.backend = backend;
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		executor = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "StandInServer");
				thread.setDaemon(true);
				return thread;
			}
		});
		http.setExecutor(executor);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					serve(exchange);
				} catch (RuntimeException e) {
					e.printStackTrace();
					send(exchange, 500, "text/plain; charset=UTF-8", "server error".getBytes("UTF-8"));
				} catch (JSONException e) {
					e.printStackTrace();
					send(exchange, 500, "text/plain; charset=UTF-8", "server error".getBytes("UTF-8"));
				} finally {
					exchange.close();
				}
			}
		});
		route();
	}

	/** Starts a server on a free loopback port with the seed. */
	public static StandInServer start() throws IOException {
		return start(0);
	}

	public static StandInServer start(int port) throws IOException {
		Backend backend;
		try {
			backend = new Backend(new JSONObject(new String(read(seedFile()), "UTF-8")));
		} catch (JSONException e) {
			throw new IOException("bad seed file: " + e.getMessage(), e);
		}
		StandInServer server = new StandInServer(port, backend);
		server.http.start();
		return server;
	}

	/**
	 * Starts a server and makes it the HTTP proxy of this JVM (http.proxyHost/http.proxyPort;
	 * http.nonProxyHosts cleared, so loopback stays direct), so that the app's requests to the
	 * …example hosts come to it.
	 */
	public static StandInServer startAsProxy() throws IOException {
		StandInServer server = start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.clearProperty("http.nonProxyHosts");
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** Stops the server, and stops using it as the proxy if it was one. */
	public void stop() {
		http.stop(0);
		executor.shutdownNow();
		if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))
				&& "127.0.0.1".equals(System.getProperty("http.proxyHost"))) {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	/** The last SMS code "sent" to the phone, null when none was. */
	public String lastSmsCode(String phone) {
		return backend.lastSmsCode(phone);
	}

	/** The paths asked for so far, in order. */
	public List<String> requestedPaths() {
		synchronized (requested) {
			return new ArrayList<String>(requested);
		}
	}

	private static File seedFile() throws IOException {
		String name = System.getProperty("standin.seed");
		File file = new File(name != null ? name : "stubs/server/seed.json");
		if (!file.isFile())
			throw new IOException("seed file not found: " + file.getAbsolutePath()
					+ " (set -Dstandin.seed=<path>)");
		return file;
	}

	/** The routing table: path → endpoint. */
	private void route() {
		final Backend b = backend;
		// accounts
		routes.put("/money/userLogin.json", (p, f) -> b.login(p));
		routes.put("/money/thirdLogin.json", (p, f) -> b.thirdLogin(p));
		routes.put("/money/checkPhone.json", (p, f) -> b.checkPhone(p));
		routes.put("/money/sendCode.json", (p, f) -> b.sendCode(p));
		routes.put("/money/phoneLogin.json", (p, f) -> b.phoneLogin(p));
		routes.put("/money/userBind.json", (p, f) -> b.bindPhone(p));
		routes.put("/money/bindWechatAndQQ.json", (p, f) -> b.bindThird(p));
		routes.put("/money/friendAdd.json", (p, f) -> b.addInviter(p));
		routes.put("/money/userUpdate.json", (p, f) -> b.updateUser(p));
		routes.put("/money/moneyUserPicture.json", (p, f) -> b.uploadPortrait(p, f));
		routes.put("/money/friendIncom.json", (p, f) -> b.friendsIncome(p));
		routes.put("/money/friendGetByUserId.json", (p, f) -> b.friends(p));
		// incomes
		routes.put("/money/addIncome.json", (p, f) -> b.addIncome(p));
		routes.put("/money/addInstallCount.json", (p, f) -> b.addInstall(p));
		routes.put("/money/getIncome.json", (p, f) -> b.incomeList(p));
		routes.put("/money/getHistoryMoneyByUserId.json", (p, f) -> b.incomeInfo(p));
		// tasks
		routes.put("/money/getTaskList.json", (p, f) -> b.taskList(p));
		routes.put("/money/getOtherTaskList.json", (p, f) -> b.otherTasks(p));
		routes.put("/money/getTaskInstallNum.json", (p, f) -> b.installNums(p));
		routes.put("/money/clientTaskGetNumAdd.json", (p, f) -> b.addView(p));
		routes.put("/money/getConfig.json", (p, f) -> b.config(p));
		routes.put("/money/getEntryList.json", (p, f) -> b.entryList(p));
		// shop and addresses
		routes.put("/OrderReturn/getAllShop.json", (p, f) -> b.products(p));
		routes.put("/OrderReturn/getProductById.json", (p, f) -> b.product(p));
		routes.put("/OrderReturn/addOrderForm.json", (p, f) -> b.addOrder(p));
		routes.put("/OrderReturn/addFictitiousOrderForm.json", (p, f) -> b.addVirtualOrder(p));
		routes.put("/OrderReturn/getOrderForm.json", (p, f) -> b.orderList(p));
		routes.put("/OrderReturn/getAddress.json", (p, f) -> b.addressList(p));
		routes.put("/OrderReturn/updateAddress.json", (p, f) -> b.addAddress(p));
		// rankings and update
		routes.put(RANKING, (p, f) -> b.rankings());
		routes.put("/money/checkUpdate.json", (p, f) -> b.update());
	}

	private void serve(HttpExchange exchange) throws IOException, JSONException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath() == null ? "/" : uri.getPath();
		requested.add(path);
		Map<String, String> params = new HashMap<String, String>();
		parseForm(uri.getRawQuery(), params);
		byte[] body = read(exchange.getRequestBody());
		byte[] file = null;
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().startsWith("multipart/form-data"))
			file = parseMultipart(body, type, params);
		else if (body.length > 0)
			parseForm(new String(body, "UTF-8"), params);

		Route route = routes.get(path);
		if (route != null) {
			JSONObject root = new JSONObject();
			try {
				Object data = route.answer(params, file);
				root.put("code", 0).put("msg", "ok").put("data", data);
				if (RANKING.equals(path)) {
					JSONObject lists = (JSONObject) data;
					for (Iterator<String> keys = lists.keys(); keys.hasNext();) {
						String key = keys.next();
						root.put(key, lists.get(key));
					}
				}
				if (data instanceof JSONObject && ((JSONObject) data).has("session_key"))
					exchange.getResponseHeaders().add("Set-Cookie",
							"session=" + ((JSONObject) data).getString("session_key") + "; Path=/");
			} catch (Backend.Refusal refusal) {
				root.put("code", refusal.code).put("msg", refusal.getMessage()).put("data", JSONObject.NULL);
			}
			send(exchange, 200, "application/json; charset=UTF-8", root.toString().getBytes("UTF-8"));
			return;
		}

		String lower = path.toLowerCase();
		if (path.equals("/static/address/city.json")) {
			JSONObject root = new JSONObject().put("code", 0).put("data", backend.regions());
			send(exchange, 200, "application/json; charset=GBK", root.toString().getBytes("GBK"));
		} else if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
				|| lower.endsWith(".gif")) {
			byte[] upload = backend.upload(path);
			send(exchange, 200, "image/png", upload != null ? upload : png(path));
		} else if (lower.endsWith(".apk")) {
			send(exchange, 200, "application/vnd.android.package-archive", apk(path));
		} else if (lower.endsWith(".html")) {
			String page;
			if (path.startsWith("/help/"))
				page = backend.helpPage(path.substring(6, path.length() - 5));
			else if (path.equals("/share/invite.html"))
				page = backend.sharePage(params.get("num"));
			else
				page = backend.page(path);
			if (page == null)
				send(exchange, 404, "text/plain; charset=UTF-8", "not found".getBytes("UTF-8"));
			else
				send(exchange, 200, "text/html; charset=UTF-8", page.getBytes("UTF-8"));
		} else {
			send(exchange, 404, "text/plain; charset=UTF-8", "not found".getBytes("UTF-8"));
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
		exchange.sendResponseHeaders(status, head ? -1 : bytes.length);
		if (!head) {
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		}
	}

	/** name=value pairs joined by '&' (empty pairs skipped); an empty value or "null" is absent. */
	static void parseForm(String text, Map<String, String> into) {
		if (text == null)
			return;
		for (String pair : text.split("&")) {
			if (pair.length() == 0)
				continue;
			int eq = pair.indexOf('=');
			String name = decode(eq < 0 ? pair : pair.substring(0, eq)).trim();
			String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
			if (name.length() > 0 && value.length() > 0 && !"null".equals(value))
				into.put(name, value);
		}
	}

	/** URL-decoded, or as it is when it is not encoded text. */
	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (IllegalArgumentException e) {
			return text;
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	/** The text fields of a multipart body go into params (URL-decoded); returns the file's bytes. */
	private static byte[] parseMultipart(byte[] body, String type, Map<String, String> params)
			throws UnsupportedEncodingException {
		int at = type.indexOf("boundary=");
		if (at < 0)
			return null;
		String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
		byte[] delimiter = ("--" + boundary).getBytes("ISO-8859-1");
		byte[] file = null;
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int partStart = start + delimiter.length;
			if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-')
				break;
			partStart += 2; // CRLF after the delimiter
			int next = indexOf(body, delimiter, partStart);
			if (next < 0)
				break;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), partStart);
			if (headEnd < 0 || headEnd > next)
				break;
			String head = new String(body, partStart, headEnd - partStart, "UTF-8");
			int contentEnd = next - 2; // CRLF before the next delimiter
			byte[] content = new byte[Math.max(0, contentEnd - (headEnd + 4))];
			System.arraycopy(body, headEnd + 4, content, 0, content.length);
			String name = attribute(head, "name");
			if (attribute(head, "filename") != null)
				file = content;
			else if (name != null) {
				String value = decode(new String(content, "UTF-8"));
				if (value.length() > 0 && !"null".equals(value))
					params.put(name, value);
			}
			start = next;
		}
		return file;
	}

	private static String attribute(String head, String name) {
		String key = " " + name + "=\"";
		int at = head.indexOf(key);
		if (at < 0)
			at = head.indexOf(";" + name + "=\"");
		if (at < 0)
			return null;
		int from = at + key.length();
		int end = head.indexOf('"', from);
		return end < 0 ? null : head.substring(from, end);
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++)
				if (data[i + j] != pattern[j])
					continue outer;
			return i;
		}
		return -1;
	}

	private static byte[] read(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			return read(in);
		} finally {
			in.close();
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0)
			bytes.write(buffer, 0, n);
		return bytes.toByteArray();
	}

	/** A 64×64 PNG of one colour, the colour taken from the path. */
	static byte[] png(String path) throws IOException {
		int size = 64;
		int rgb = path.hashCode() & 0xffffff;
		byte[] raw = new byte[size * (1 + size * 3)];
		for (int y = 0; y < size; y++) {
			int row = y * (1 + size * 3);
			raw[row] = 0; // filter: none
			for (int x = 0; x < size; x++) {
				raw[row + 1 + x * 3] = (byte) (rgb >> 16);
				raw[row + 2 + x * 3] = (byte) (rgb >> 8);
				raw[row + 3 + x * 3] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream compressed = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		while (!deflater.finished())
			compressed.write(buffer, 0, deflater.deflate(buffer));
		deflater.end();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		writeInt(header, size);
		writeInt(header, size);
		header.write(new byte[] { 8, 2, 0, 0, 0 }); // 8 bits, RGB
		chunk(png, "IHDR", header.toByteArray());
		chunk(png, "IDAT", compressed.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		writeInt(out, data.length);
		byte[] name = type.getBytes("ISO-8859-1");
		out.write(name);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		writeInt(out, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int value) {
		out.write(value >>> 24);
		out.write(value >>> 16);
		out.write(value >>> 8);
		out.write(value);
	}

	/** A small zip standing in for the APK at the path. */
	private static byte[] apk(String path) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
		zip.write(("Manifest-Version: 1.0\r\nCreated-By: StandInServer " + path + "\r\n").getBytes("UTF-8"));
		zip.closeEntry();
		zip.close();
		return bytes.toByteArray();
	}
}
