/*
 * Parses one detail object into its key, title, original value, price, image list and option list.
 * The key falls back to id. The price stays null when absent, unlike GoodsItem and ExchangeOption,
 * which default to "0". Non-object entries of formats are skipped, while every images entry is
 * kept as its string form.
 */
package com.lf.mm.control.exchange.model;

import com.lf.mm.control.exchange.bean.ExchangeOption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：一件商品（或一种兑换）的详情和它的规格列表
 */
public class ExchangeOptionList {

	private String key;
	private String title;
	private List<String> images = new ArrayList<String>();
	private String originalValue;
	private String price;
	private List<ExchangeOption> options = new ArrayList<ExchangeOption>();

	public ExchangeOptionList(JSONObject json) {
		key = json.optString("key", json.optString("id"));
		title = json.optString("title");
		originalValue = json.optString("original_value");
		price = json.optString("price", null);
		JSONArray imageArray = json.optJSONArray("images");
		if (imageArray != null) {
			for (int i = 0; i < imageArray.length(); i++) {
				images.add(imageArray.optString(i));
			}
		}
		JSONArray formats = json.optJSONArray("formats");
		if (formats != null) {
			for (int i = 0; i < formats.length(); i++) {
				JSONObject format = formats.optJSONObject(i);
				if (format != null)
					options.add(new ExchangeOption(format));
			}
		}
	}

	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns the internal list itself, so changes made by the caller alter this object.
	 */
	public List<String> getImages() {
		return images;
	}

	public String getOriginalValue() {
		return originalValue;
	}

	public String getPrice() {
		return price;
	}

	public List<ExchangeOption> getOptions() {
		return options;
	}

	/**
	 * Returns the same list as getOptions under a second name.
	 */
	public List<ExchangeOption> getElements() {
		return options;
	}
}
