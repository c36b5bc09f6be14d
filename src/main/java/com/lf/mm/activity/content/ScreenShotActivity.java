/*
 * Builds a screenshot screen by decoding a mask bitmap and a frame bitmap from raw drawable
 * resources and passing them, with the layout and view names, to initView before super.onCreate
 * runs. Afterwards the save button gets a ScreenShotClickListener.
 */
package com.lf.mm.activity.content;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;

import app.view.tools.BaseScreenshotActivity;

public class ScreenShotActivity extends BaseScreenshotActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Each stream is decoded once, inside the initView call below; the mask bitmap is passed
		// first and the frame second.
		InputStream inputStream = getResources().openRawResource(
				R.drawable(this, "ssmm_image_screenshot_mask"));
		InputStream toBeScreenShottedStream = getResources().openRawResource(
				R.drawable(this, "ssmm_image_screenshot_frame"));
		initView("ssmm_activity_screenshot", "will_be_screenshot_image", "maskview",
				BitmapFactory.decodeStream(inputStream),
				BitmapFactory.decodeStream(toBeScreenShottedStream));
		super.onCreate(savedInstanceState);
		findViewById(R.id(this, "bottom_bt_save")).setOnClickListener(new ScreenShotClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
