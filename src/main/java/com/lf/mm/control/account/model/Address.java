/*
 * Holds a delivery address in the editor's parts and rebuilds the API's forms from them:
 * getAddressCode joins the region with spaces, and getInfo runs region and detail together.
 * Several getters are second names for the same field, so either naming reads the same value.
 */
package com.lf.mm.control.account.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 描述：收货地址。编辑界面用 省/市/区/详细地址/收货人/邮编，接口用 address_code（省市区）、
 * home_number（详细地址）、user_name（收货人）、zip_code 与 info（完整地址）。
 */
public class Address implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String province;
	private String city;
	private String area;
	private String detail;
	private String name;
	private String phone;
	private String zipcode;

	public Address() {
	}

	public Address(JSONObject json) {
		id = json.optString("id", null);
		// address_code is split on spaces into at most three parts; for example, "A B C D" gives
		// province A, city B and area "C D". Separate province, city and area keys, when present,
		// take precedence over the split.
		String[] region = json.optString("address_code", "").split(" ", 3);
		// An empty address_code splits into one empty string, so region[0] always exists.
		province = json.optString("province", region[0]);
		city = json.optString("city", region.length > 1 ? region[1] : "");
		area = json.optString("area", region.length > 2 ? region[2] : "");
		detail = json.optString("home_number", "");
		name = json.optString("user_name", "");
		phone = json.optString("phone", "");
		zipcode = json.optString("zip_code", "");
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getArea() {
		return area;
	}

	public void setRegion(String province, String city, String area) {
		this.province = province;
		this.city = city;
		this.area = area;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getHomeNumber() {
		return detail;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getZipcode() {
		return zipcode;
	}

	public String getZipCode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	/** 省、市、区以空格相连 */
	public String getAddressCode() {
		return province + " " + city + " " + area;
	}

	/** 完整地址 */
	public String getInfo() {
		// The four parts are joined with no separators.
		return province + city + area + detail;
	}
}
