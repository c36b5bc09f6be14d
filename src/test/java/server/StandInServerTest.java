package server;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testing.Server;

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

	private JSONObject post(String path, String body) {
		return Server.ask(server, path, body);
	}
}
