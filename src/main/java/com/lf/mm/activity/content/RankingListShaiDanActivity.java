/*
 * Shows one image and a reward line, taken from the image_url and awared intent extras, with a
 * loading dialog up while the image loads.
 */
package com.lf.mm.activity.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lf.mm.storage.StoragePaths;
import com.lf.mm.view.tools.LoadingDialog;
import com.lf.view.tools.imagecache.BitmapBed;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

public class RankingListShaiDanActivity extends Activity {
	public static final String URL = "image_url";
	public static final String VALUE = "awared";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout(getApplicationContext(), "ssmm_activity_rankinglist_shaidan"));

		Intent intent = getIntent();

		String value = intent.getStringExtra(VALUE);
		String url = intent.getStringExtra(URL);

		// The screen closes only when both extras are missing; with just one present it carries
		// on, and a null value prints as the text null through string concatenation.
		if (url == null && value == null) {
			finish();
			return;
		}

		LoadingDialog loadingDialog = new LoadingDialog(this, "数据加载中...", true, true);
		loadingDialog.show();

		ImageView imageView = (ImageView) findViewById(R.id(getApplicationContext(),
				"image_detail"));

		TextView textView = (TextView) findViewById(R.id(getApplicationContext(), "info"));
		// The loading dialog is handed to ShaiDanImageCallback together with the image view; the
		// image is cached under the shaidan directory.
		BitmapBed.getInstance(getApplicationContext())
				.load(url, new StoragePaths(getApplicationContext()).getShaidanDir())
				.bitmap(new ShaiDanImageCallback(this, imageView, loadingDialog));

		textView.setText("兑换成功晒单后奖￥" + value + "元");

	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
