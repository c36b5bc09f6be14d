// Stand-in for the YouMi offer-wall SDK (repackaged as aga.fdf.grd.os): the points broadcast. The
// stand-in offers no ads, so no points are ever earned: an earn-points broadcast carries no orders.
package aga.fdf.grd.os;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PointsReceiver extends BroadcastReceiver {

	public static final String ACTION_EARN_POINTS = "aga.fdf.grd.os.EARN_POINTS";
	public static final String ACTION_VIEW_POINTS = "aga.fdf.grd.os.VIEW_POINTS";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_EARN_POINTS.equals(intent.getAction()))
			onEarnPoints(context, new EarnPointsOrderList());
		else if (ACTION_VIEW_POINTS.equals(intent.getAction()))
			onViewPoints(context);
	}

	protected abstract void onEarnPoints(Context context, EarnPointsOrderList orderList);

	protected abstract void onViewPoints(Context context);
}
