/*
 * Plain holder for a lock-screen theme package's description, filled by setters and read by
 * getters. Switch-like values arrive as strings and are stored as booleans. Only the exact string
 * "1" gives true, so "0", null, "true" or any other value gives false. getResourceName and
 * getResourceKey return the same field, and the assembly list is handed out live for callers to
 * read or extend.
 */
package com.fentalix.screensaver.controler.content;

import com.fentalix.screensaver.controler.content.editor.ScreenAssembly;

import java.util.ArrayList;

/**
 * 锁屏主题包的描述（description.xml 的内容）。开关类属性以 "1"/"0" 写入，以 boolean 读出。
 */
public class CommonResource {

	private String resourceId;
	private String resourceTitle;
	private String introduction;
	/** 形如 "<name>_<hex>" 的资源名，见 PushBean.verifySecretWord */
	private String resourceKey;
	private String resourceAuthor;
	private String resourceSize;
	private String resourceType;
	private int payPoint;
	private String version;
	private String lastOperationTime;
	private int downloadPoint;
	private long downloadTime;
	private boolean isAssets;
	private boolean isCustomScreen;
	private boolean isDiyScreen;
	private int bgChangeStyle;
	private boolean staticBg;
	private boolean movingBg;
	private boolean headerChange;
	private boolean innerWallpaper;
	private boolean skin;
	private boolean hardResource;
	/**
	 * Created with the object and never replaced, so getAssemblys never returns null.
	 */
	private ArrayList<ScreenAssembly> assemblys = new ArrayList<ScreenAssembly>();
	private String keyWords;

	public CommonResource() {
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceTitle(String resourceTitle) {
		this.resourceTitle = resourceTitle;
	}

	public String getResourceTitle() {
		return resourceTitle;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setResourceKey(String resourceKey) {
		this.resourceKey = resourceKey;
	}

	public String getResourceKey() {
		return resourceKey;
	}

	/**
	 * 写入 description.xml 的 secretword 的 key，读回时成为 resourceKey，所以二者是同一个值。
	 */
	public String getResourceName() {
		// Reads the same field as getResourceKey, so setting either value sets both.
		return resourceKey;
	}

	public void setResourceAuthor(String resourceAuthor) {
		this.resourceAuthor = resourceAuthor;
	}

	public String getResourceAuthor() {
		return resourceAuthor;
	}

	public void setResourceSize(String resourceSize) {
		this.resourceSize = resourceSize;
	}

	public String getResourceSize() {
		return resourceSize;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public String getResourceType() {
		return resourceType;
	}

	public void setPayPoint(int payPoint) {
		this.payPoint = payPoint;
	}

	public int getPayPoint() {
		return payPoint;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}

	public void setLastOpertaionTime(String lastOperationTime) {
		this.lastOperationTime = lastOperationTime;
	}

	public String getLastOperationTime() {
		return lastOperationTime;
	}

	public int getDownloadPoint() {
		return downloadPoint;
	}

	public void setDownloadTimel(Long downloadTime) {
		// A null Long is stored as 0, so a missing value reads back as 0 rather than failing.
		this.downloadTime = downloadTime == null ? 0 : downloadTime.longValue();
	}

	public long getDownloadTime() {
		return downloadTime;
	}

	public void setIsAssets(boolean isAssets) {
		this.isAssets = isAssets;
	}

	public void setIsCustomScreen(boolean isCustomScreen) {
		this.isCustomScreen = isCustomScreen;
	}

	public boolean isCustomScreen() {
		return isCustomScreen;
	}

	public void setIsDiyScreen(boolean isDiyScreen) {
		this.isDiyScreen = isDiyScreen;
	}

	public boolean isDiyScreen() {
		return isDiyScreen;
	}

	public void setBgChangeStyle(int bgChangeStyle) {
		this.bgChangeStyle = bgChangeStyle;
	}

	public int getBgChangeStyle() {
		return bgChangeStyle;
	}

	public void setStaticBg(String staticBg) {
		// The getter returns a boolean but the setter takes a string, so copying the value means
		// passing "1" for true and "0" for false; the other switches below follow the same rule.
		this.staticBg = "1".equals(staticBg);
	}

	public boolean getStaticBg() {
		return staticBg;
	}

	public void setMovingBg(String movingBg) {
		this.movingBg = "1".equals(movingBg);
	}

	public boolean getMovingBg() {
		return movingBg;
	}

	public void setHeaderChange(String headerChange) {
		this.headerChange = "1".equals(headerChange);
	}

	public boolean getHeaderChange() {
		return headerChange;
	}

	public void setInnerWallpaper(String innerWallpaper) {
		this.innerWallpaper = "1".equals(innerWallpaper);
	}

	public boolean getInnerWallpaper() {
		return innerWallpaper;
	}

	public void setSkin(String skin) {
		this.skin = "1".equals(skin);
	}

	public boolean isSkin() {
		return skin;
	}

	public void setIsHardResource(String hardResource) {
		this.hardResource = "1".equals(hardResource);
	}

	public boolean isHardResource() {
		return hardResource;
	}

	public void addAssembly(ScreenAssembly assembly) {
		// Appends without checks, so duplicates and null are kept in the order added.
		assemblys.add(assembly);
	}

	public ArrayList<ScreenAssembly> getAssemblys() {
		// Returns the live list, not a copy, so changes made by callers show in this object.
		return assemblys;
	}

	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}

	public String getKeyWords() {
		return keyWords;
	}
}
