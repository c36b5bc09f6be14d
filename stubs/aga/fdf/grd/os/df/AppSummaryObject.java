// Stand-in for the YouMi offer-wall SDK (repackaged as aga.fdf.grd.os): one offered app.
package aga.fdf.grd.os.df;

public class AppSummaryObject {

	private final int adId;

	AppSummaryObject(int adId) {
		this.adId = adId;
	}

	public int getAdId() {
		return adId;
	}
}
