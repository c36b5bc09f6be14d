/*
 * Parses one list item. The id, text and image default to "" when missing, but the intent keys are
 * required, so a throw from the constructor drops the whole item. The bitmap itself is not kept:
 * getRealImage decodes the file at the path EntryManager gives for the URL.
 */
package com.fentalix.controler.tools.entry.match;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fentalix.controler.tools.entry.EntryManager;
import com.fentalix.controler.tools.entry.ParseableIntent;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One item of a server list (an ad, a push or a banner page): an id, a text, an image URL and
 * the Intent it opens.
 */
public class Entry {

	private String id;
	private String text;
	private String image;
	private ParseableIntent intent;

	public Entry(JSONObject json) throws JSONException {
		id = json.optString("id", "");
		text = json.optString("text", "");
		image = json.optString("image", "");
		intent = new ParseableIntent(json);
	}

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	/** 图片地址 */
	public String getImage() {
		return image;
	}

	public ParseableIntent getIntent() {
		return intent;
	}

	public void setIntent(ParseableIntent intent) {
		this.intent = intent;
	}

	/**
	 * The image once EntryManager has fetched it; null before that or without an image.
	 */
	public Bitmap getRealImage(Context context) {
		if (image == null || image.length() == 0) {
			return null;
		}
		File file = EntryManager.getImageFile(context, image);
		// Decodes the file on every call, giving a new bitmap each time, or null when the file is
		// absent or cannot be decoded.
		return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}
