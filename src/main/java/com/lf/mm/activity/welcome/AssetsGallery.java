/*
 * Gallery widget that lists one assets folder, builds a GuideAdapter over the full file paths, and
 * reports each selection to a Handler as a PAGE_SELECTED message whose arg1 is the position. The
 * handler is only known after loadImages, so no message is sent before that call.
 */
package com.lf.mm.activity.welcome;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import java.io.IOException;
import java.util.Arrays;

/**
 * Guide pages made of the pictures in one assets folder, in name order. Each page change is sent
 * to the handler given to loadImages (what PAGE_SELECTED, arg1 the page).
 */
public class AssetsGallery extends Gallery implements AdapterView.OnItemSelectedListener {
	static final int PAGE_SELECTED = 1;

	Context context;
	private Handler handler;

	public AssetsGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/** Shows one page per picture in assets/assetDir, at once. */
	public void loadImages(String assetDir, Handler handler) {
		this.handler = handler;
		String[] names;
		try {
			names = context.getAssets().list(assetDir);
		} catch (IOException e) {
			e.printStackTrace();
			// A missing or unreadable folder gives an empty gallery instead of an error.
			names = new String[0];
		}
		// Plain string order, so numbered names need equal widths: 10.png sorts before 2.png.
		Arrays.sort(names);
		String[] paths = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			paths[i] = assetDir + "/" + names[i];
		}
		setAdapter(new GuideAdapter(this, context, paths));
		setOnItemSelectedListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (handler != null) {
			// arg2 is always 0 and carries nothing.
			handler.obtainMessage(PAGE_SELECTED, position, 0).sendToTarget();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
