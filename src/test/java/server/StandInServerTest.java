package server;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Rules of the stand-in backend that the app's own tests don't reach. */
public class StandInServerTest {

	private StandInServer server;
	private String userId;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		userId = post("/money/userLogin.json", "imei=865000000000001").getJSONObject("data").getString("user_id");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void secondSignInOfTheDayIsRefused() throws Exception {
		assertEquals(0, income("101", "10102").getInt("code"));
		JSONObject again = income("101", "10102");
		assertEquals(-9, again.getInt("code"));
	}

	@Test
	public void ordersAreRefusedAboveTheBalanceWhichIsIncomesLessOrders() throws Exception {
		for (String task : new String[] { "101", "102", "103" })
			for (String step : new String[] { "01", "02", "03" })
				assertEquals(0, income(task, task + step).getInt("code")); // 5.60 in all
		JSONObject order = post("/OrderReturn/addFictitiousOrderForm.json?user_id=" + userId,
				"&product_id=7&product_formatId=71&number=123456&num=1");
		assertEquals(0, order.getInt("code"));
		JSONObject info = post("/money/getHistoryMoneyByUserId.json?user_id=" + userId, "");
		assertEquals("0.60", info.getJSONObject("data").getString("money"));
		JSONObject refused = post("/OrderReturn/addFictitiousOrderForm.json?user_id=" + userId,
				"&product_id=7&product_formatId=71&number=123456&num=1");
		assertEquals(-9, refused.getInt("code"));
		assertEquals("余额不足", refused.getString("msg"));
	}

	private JSONObject income(String task, String step) throws Exception {
		return post("/money/addIncome.json?user_id=" + userId + "&task_id=" + task + "&entrance_id=" + step
				+ "&type_status=10&imei=null", "");
	}

	private JSONObject post(String path, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		OutputStream out = conn.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			bytes.write(buffer, 0, n);
		in.close();
		return new JSONObject(bytes.toString("UTF-8"));
	}
}
