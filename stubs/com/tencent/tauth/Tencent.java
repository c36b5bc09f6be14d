// Stand-in for the Tencent QQ open SDK: sign-in runs through the U-Share stand-in, so an instance
// holds nothing.
package com.tencent.tauth;

import android.content.Context;

public class Tencent {

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}
}
