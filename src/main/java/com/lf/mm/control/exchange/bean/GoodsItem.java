/*
 * Built from one list entry. The key falls back to id when key is absent, and to empty when both
 * are absent. Price defaults to "0", and the picture comes from the image field.
 */
package com.lf.mm.control.exchange.bean;

import org.json.JSONObject;

/**
 * 描述：商城列表中的一件商品，key 用于请求详情
 */
public class GoodsItem {

	private String key;
	private String title;
	private String price;
	private String imageUrl;

	public GoodsItem(JSONObject json) {
		key = json.optString("key", json.optString("id"));
		title = json.optString("title");
		price = json.optString("price", "0");
		imageUrl = json.optString("image");
	}

	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
