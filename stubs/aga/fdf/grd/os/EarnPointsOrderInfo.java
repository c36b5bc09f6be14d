// Stand-in for the YouMi offer-wall SDK (repackaged as aga.fdf.grd.os): one points order.
package aga.fdf.grd.os;

public class EarnPointsOrderInfo {

	private final String appName;

	EarnPointsOrderInfo(String appName) {
		this.appName = appName;
	}

	public String getAppName() {
		return appName;
	}
}
