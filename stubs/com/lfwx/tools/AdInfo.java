// Stand-in for the Waps (万普) offer-wall SDK (repackaged as com.lfwx.tools): one offered app. The
// stand-in offers none, so it never makes one.
package com.lfwx.tools;

import android.graphics.Bitmap;

public class AdInfo {

	private String adId;
	private String adName;
	private String adPackage;
	private String description;
	private String downUrl;
	private String filesize;
	private String version;
	private Bitmap adIcon;
	private String[] imageUrls = new String[0];

	AdInfo() {
	}

	public String getAdId() {
		return adId;
	}

	public String getAdName() {
		return adName;
	}

	public String getAdPackage() {
		return adPackage;
	}

	public String getDescription() {
		return description;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public String getFilesize() {
		return filesize;
	}

	public String getVersion() {
		return version;
	}

	public Bitmap getAdIcon() {
		return adIcon;
	}

	public String[] getImageUrls() {
		return imageUrls;
	}
}
