/*
 * Shows a full-screen black pager of images whose paths come from the "imagepaths" extra, with a
 * "current/total" counter at the bottom. onCreate builds one ImageView per path up front and asks
 * BitmapBed to decode each at screen size; the callback fills the view it was bound to. The pager
 * adapter only hands out these prebuilt views, and every page change refreshes the counter.
 */
package com.lf.view.tools.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lf.view.tools.UnitConvert;
import com.lf.view.tools.imagecache.BitmapBed;
import com.lf.view.tools.imagecache.BitmapRequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览：extra "imagepaths"（ArrayList&lt;String&gt;，本地路径或网址）逐页显示，底部显示“当前/总数”。
 */
public class BaseImagePreActivity extends Activity {

	private ViewPager pager;
	private TextView pageText;
	/**
	 * One view per path, in path order, kept for the activity's life; the adapter adds them to the
	 * pager and removes them but never recreates them.
	 */
	private final List<ImageView> imageViews = new ArrayList<ImageView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> paths = getIntent().getStringArrayListExtra("imagepaths");
		// A missing extra gives an empty pager and an empty counter instead of a crash.
		if (paths == null) {
			paths = new ArrayList<String>();
		}

		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		pager = new ViewPager(this);
		root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		pageText = new TextView(this);
		pageText.setTextColor(Color.WHITE);
		FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		textParams.bottomMargin = UnitConvert.DpToPx(this, 16);
		root.addView(pageText, textParams);
		setContentView(root);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		String cacheDir = getCacheDir().getAbsolutePath();
		for (int i = 0; i < paths.size(); i++) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageViews.add(imageView);
			// Each request binds its own ImageView, so the main-thread callback fills the right
			// page in whatever order the loads finish. On failure that view simply stays empty.
			BitmapBed.getInstance(this).load(paths.get(i), cacheDir)
					.size(metrics.widthPixels, metrics.heightPixels).bindData(imageView)
					.bitmap(new BitmapRequestCallBack() {
						@Override
						public void onResult(Bitmap bitmap, Object boundData) {
							if (bitmap != null) {
								((ImageView) boundData).setImageBitmap(bitmap);
							}
						}
					});
		}
		pager.setAdapter(new ImagePagerAdapter());
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}
		});
		// The listener only fires on later page changes, so the first counter is set here; with
		// three paths it shows "1/3".
		showPage(0);
	}

	private void showPage(int position) {
		if (imageViews.isEmpty()) {
			pageText.setText("");
		} else {
			pageText.setText((position + 1) + "/" + imageViews.size());
		}
	}

	private final class ImagePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are the ImageViews themselves, so the key returned by instantiateItem is the
			// view.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = imageViews.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
