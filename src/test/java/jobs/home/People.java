package jobs.home;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import testing.Host;

/** What other people do on the stand-in server while the app runs: accounts, incomes, orders, apprentices. */
final class People {

	private static int next;

	private People() {
	}

	/** Calls an endpoint as the app's hosts serve it; the answer's data (fails on a refusal). */
	static JSONObject call(String path, String... params) {
		Host.server();
		try {
			StringBuilder query = new StringBuilder();
			for (int i = 0; i < params.length; i += 2)
				query.append(i == 0 ? "?" : "&").append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1], "UTF-8"));
			HttpURLConnection connection = (HttpURLConnection) new URL("http://api.example" + path + query)
					.openConnection();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				body.write(buffer, 0, n);
			in.close();
			JSONObject answer = new JSONObject(body.toString("UTF-8"));
			if (answer.getInt("code") != 0)
				throw new AssertionError(path + " refused: " + answer.optString("msg"));
			return answer.optJSONObject("data");
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(path + ": " + e, e);
		}
	}

	/** A new account of another phone; its user id. */
	static String newUser() throws Exception {
		return call("/money/userLogin.json", "imei", "other" + System.nanoTime()).getString("user_id");
	}

	/** An offer-wall income of the user (at most 5.0 each), dated now. */
	static void earn(String userId, double value) {
		next++;
		call("/money/addIncome.json", "user_id", userId, "task_id", "home" + System.nanoTime(), "entrance_id",
				"1", "type_status", "10", "task_type", "3", "value", String.valueOf(value), "app_source", "waps",
				"app_tackage_name", "com.example.wall" + next, "app_name", "积分墙应用" + next);
	}

	/** The user becomes the apprentice of the master (by the master's invite code). */
	static void apprentice(String userId, String masterId) {
		call("/money/friendAdd.json", "user_id", userId, "code", masterId);
	}

	/** The user exchanges 5.00 for QQ coins (needs that balance). */
	static void exchange(String userId) {
		call("/OrderReturn/addFictitiousOrderForm.json", "user_id", userId, "product_id", "7",
				"product_formatId", "71", "number", "12345678");
	}
}
