/*
 * Immutable longitude and latitude pair that LocationLoader builds from a platform Location and
 * caches as the latest position.
 */
package com.lf.mm.control.common;

/**
 * 描述：一次定位得到的经纬度
 */
public class LocationInfo {

	private final double longitude;
	private final double latitude;

	public LocationInfo(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}
}
