/*
 * Reads one format object of a goods detail. A missing price becomes "0", and a missing face_value
 * falls back to the name, so an option named "50" with no face_value shows face value "50". Other
 * missing strings read as empty.
 */
package com.lf.mm.control.exchange.bean;

import org.json.JSONObject;

/**
 * 描述：兑换的一个规格（面值）：面值 faceValue，售价 price（元）
 */
public class ExchangeOption {

	private String id;
	private String name;
	private String price;
	private String faceValue;
	private String imageUrl;

	public ExchangeOption(JSONObject json) {
		id = json.optString("id");
		name = json.optString("name");
		price = json.optString("price", "0");
		faceValue = json.optString("face_value", name);
		imageUrl = json.optString("image_url");
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getFaceValue() {
		return faceValue;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
