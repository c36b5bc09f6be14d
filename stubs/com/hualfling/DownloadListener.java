// Stand-in for the DianLe (点乐) offer-wall SDK (repackaged as com.hualfling): told how the download
// of an ad's app ends.
package com.hualfling;

public interface DownloadListener {

	void downloadSucceeded(String adId);

	void downloadFailed(String errorMsg);
}
