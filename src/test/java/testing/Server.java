/*
 * Sends the test's own requests to the StandInServer to read and change what it holds for a user.
 * ask does the HTTP exchange and parses the JSON; call builds the query, requires code 0 and
 * returns data; the account and money helpers build on call. unreachable and reachable switch the
 * http.proxyPort system property between a closed port and the server's port, and offline wraps
 * steps between the two.
 */
package testing;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import server.StandInServer;

/**
 * The stand-in server's side of the job tests: what it holds of a user (account, balance, orders),
 * what other phones do on it meanwhile, and the server out of the app's reach and back. The tests'
 * own requests go to it straight (not through the proxy setting), so they reach it while the app's
 * don't.
 */
public final class Server {

	/**
	 * Counts credit requests in this class loader; together with nanoTime it makes each reward's
	 * ids unique.
	 */
	private static int credits;

	private Server() {
	}

	/**
	 * A request to the stand-in server; url is a path with its query or a whole address of one of the
	 * app's hosts (the server answers by path). A form makes it a POST. Returns the answer's root.
	 */
	public static JSONObject ask(String url, String form) {
		StandInServer server = Host.server();
		try {
			String path = url.startsWith("http") ? url.substring(url.indexOf('/', url.indexOf("//") + 2)) : url;
			HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path)
					.openConnection(Proxy.NO_PROXY);
			if (form != null) {
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			// An HTTP error status makes getInputStream throw, which ends as an AssertionError
			// naming the url.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read blocks until data arrives or the stream ends, so the loop stops at -1 once the
			// body is read.
			for (int n; (n = in.read(buffer)) > 0;)
				body.write(buffer, 0, n);
			in.close();
			return new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			throw new AssertionError(url + ": " + e, e);
		}
	}

	/** A GET of the path with the parameters (name, value, ...); the answer's data; fails on a refusal. */
	public static JSONObject call(String path, String... params) {
		try {
			StringBuilder query = new StringBuilder();
			// Parameters come as name, value pairs, so an odd count throws; only values are
			// URL-encoded, so call("/p", "user_id", "a b") asks for "/p?user_id=a+b".
			for (int i = 0; i < params.length; i += 2)
				query.append(i == 0 ? "?" : "&").append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1], "UTF-8"));
			JSONObject answer = ask(path + query, null);
			// Any code other than 0 fails the test; data is null when the answer has none.
			if (answer.getInt("code") != 0)
				throw new AssertionError(path + " refused: " + answer.optString("msg"));
			return answer.optJSONObject("data");
		} catch (java.io.UnsupportedEncodingException | JSONException e) {
			throw new AssertionError(path + ": " + e, e);
		}
	}

	/** A new account, as another phone's first start makes it; its user id. */
	public static String newUser() {
		// Each call uses an imei that has not been seen before, so the server treats it as a new
		// phone's first login.
		return string(call("/money/userLogin.json", "imei", "other" + System.nanoTime()), "user_id");
	}

	/** The account as the server holds it (its login answer for the user id). */
	public static JSONObject user(String userId) {
		return call("/money/userLogin.json", "user_id", userId);
	}

	/** The user's balance on the server. */
	public static double balance(String userId) {
		return Double.parseDouble(money(userId));
	}

	/** The user's balance on the server as the server writes it ("0.00"). */
	public static String money(String userId) {
		return string(call("/money/getHistoryMoneyByUserId.json", "user_id", userId), "money");
	}

	/** The user's orders on the server, newest first. */
	public static JSONArray orders(String userId) {
		// Uses ask rather than call, so the code is not checked; a missing data array gives null.
		return ask("/OrderReturn/getOrderForm.json?user_id=" + userId, null).optJSONArray("data");
	}

	/** Gives the user money on the server (third-party task rewards of at most 5 each). */
	public static void credit(String userId, double amount) {
		// Splits the amount into rewards of at most 5: 12.3 gives 5, 5 and about 2.3. The 0.001
		// margin stops the loop on leftovers from floating-point subtraction.
		while (amount > 0.001) {
			double value = Math.min(5, amount);
			credits++;
			// entrance_id and app_tackage_name are built from the counter and nanoTime, so no two
			// credits share them.
			call("/money/addIncome.json", "user_id", userId, "task_id", "test-credit", "entrance_id",
					credits + "-" + System.nanoTime(), "type_status", "501", "task_type", "3", "value",
					String.valueOf(value), "app_tackage_name", "test.credit" + credits + "." + System.nanoTime());
			amount -= value;
		}
	}

	/** Tops the user's balance on the server up to at least the amount. */
	public static void topUp(String userId, double amount) {
		// Only the difference is credited: a balance of 3 with an amount of 10 credits 7, and a
		// balance already at or above the amount is left as it is.
		double balance = balance(userId);
		if (balance < amount)
			credit(userId, amount - balance);
	}

	/** Puts the server out of the app's reach (the proxy points at a closed port) until reachable(). */
	public static void unreachable() {
		Host.server();
		try {
			// Binding to port 0 gets a free port; closing it leaves a port with no listener, so
			// the app's proxied requests are refused.
			ServerSocket socket = new ServerSocket(0);
			int port = socket.getLocalPort();
			socket.close();
			System.setProperty("http.proxyPort", String.valueOf(port));
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The app's requests reach the stand-in server again. */
	public static void reachable() {
		// Only the port is switched back, since unreachable changed nothing else.
		System.setProperty("http.proxyPort", String.valueOf(Host.server().port()));
	}

	/** Runs the steps with the server out of the app's reach. */
	public static void offline(Runnable steps) {
		unreachable();
		try {
			steps.run();
		} finally {
			// Reachability is restored in finally, so the server can be reached again even when a
			// step throws.
			reachable();
		}
	}

	private static String string(JSONObject data, String name) {
		try {
			// A missing name throws JSONException, which is turned into an AssertionError for the
			// test.
			return data.getString(name);
		} catch (JSONException e) {
			throw new AssertionError(e);
		}
	}
}
