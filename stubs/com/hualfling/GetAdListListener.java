// Stand-in for the DianLe (点乐) offer-wall SDK (repackaged as com.hualfling): told the ad list.
package com.hualfling;

import java.util.List;

public interface GetAdListListener {

	void getAdListSucceeded(List adList);

	void getAdListFailed(String errorMsg);
}
