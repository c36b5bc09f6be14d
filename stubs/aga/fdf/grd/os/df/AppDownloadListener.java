// Stand-in for the YouMi offer-wall SDK (repackaged as aga.fdf.grd.os): told how the download of an
// offered app ends.
package aga.fdf.grd.os.df;

public interface AppDownloadListener {

	void onDownloadFailed(AppSummaryObject app);

	void onInstallSuccess(AppSummaryObject app);
}
