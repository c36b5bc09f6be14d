// Stand-in for the YouMi offer-wall SDK (repackaged as aga.fdf.grd.os): the orders of one points
// notification.
package aga.fdf.grd.os;

import java.util.ArrayList;
import java.util.List;

public class EarnPointsOrderList {

	private final List<EarnPointsOrderInfo> orders = new ArrayList<EarnPointsOrderInfo>();

	EarnPointsOrderList() {
	}

	public int size() {
		return orders.size();
	}

	public EarnPointsOrderInfo get(int index) {
		return orders.get(index);
	}
}
