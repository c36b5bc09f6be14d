/*
 * Calls the test server's JSON endpoints, as other users would, to add an income for a user, link
 * an apprentice to a master, or place an exchange order. Each call sends its fields as name-value
 * pairs. An exchange needs the balance that an earlier earn gives.
 */
package jobs.home;

import testing.Server;

/** What other people do on the stand-in server while the app runs: incomes, orders, apprentices. */
final class People {

	private static int next;

	private People() {
	}

	/** An offer-wall income of the user (at most 5.0 each), dated now. */
	static void earn(String userId, double value) {
		// Bumped first, so incomes get app-name suffixes 1, 2, 3 in call order.
		next++;
		Server.call("/money/addIncome.json", "user_id", userId, "task_id", "home" + System.nanoTime(), "entrance_id",
				"1", "type_status", "10", "task_type", "3", "value", String.valueOf(value), "app_source", "waps",
				"app_tackage_name", "com.example.wall" + next, "app_name", "积分墙应用" + next);
	}

	/** The user becomes the apprentice of the master (by the master's invite code). */
	static void apprentice(String userId, String masterId) {
		Server.call("/money/friendAdd.json", "user_id", userId, "code", masterId);
	}

	/** The user exchanges 5.00 for QQ coins (needs that balance). */
	static void exchange(String userId) {
		Server.call("/OrderReturn/addFictitiousOrderForm.json", "user_id", userId, "product_id", "7",
				"product_formatId", "71", "number", "12345678");
	}
}
