/*
 * Holds one advertised app's fields, filled through setters. Only the screenshot list can be read
 * back, and callers get the live list, so they add screenshot URLs to it directly.
 */
package com.fentalix.controler.tools.entry.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * One advertised app of an ad list.
 */
public class AdItem {

	private String id;
	private String name;
	private String apk;
	private String icon;
	private String title;
	private String info;
	private String poster;
	private String packageName;
	private String versions;
	private String space;
	/**
	 * Created with the object and never replaced, so getImages never returns null.
	 */
	private final List<String> images = new ArrayList<String>();

	public AdItem() {
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setApk(String apk) {
		this.apk = apk;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setVersions(String versions) {
		this.versions = versions;
	}

	public void setSpace(String space) {
		this.space = space;
	}

	/** 截图地址，可添加 */
	public List<String> getImages() {
		return images;
	}
}
