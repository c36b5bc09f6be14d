// Stand-in for the Waps (万普) offer-wall SDK (repackaged as com.lfwx.tools): told the points total
// after a query or a spend, or why it failed.
package com.lfwx.tools;

public interface UpdatePointsNotifier {

	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
