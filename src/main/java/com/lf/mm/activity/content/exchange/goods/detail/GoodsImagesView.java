/*
 * Layers a ViewPager of picture pages under a small counter in the bottom-right corner. setImages
 * builds one ImageView per address and starts a BitmapBed load for each into a cache folder from
 * StoragePaths. It then installs the pages and resets the counter, and onPageSelected updates the
 * counter on each swipe. Both share imageCount, which must be set before the counter is refreshed.
 */
package com.lf.mm.activity.content.exchange.goods.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lf.mm.activity.content.adapter.PageViewAdapter;
import com.lf.mm.storage.StoragePaths;
import com.lf.view.tools.imagecache.BitmapBed;
import com.lf.view.tools.imagecache.BitmapRequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable pictures of the goods at the top of the detail page, with a "2/5" page count.
 */
public class GoodsImagesView extends FrameLayout implements ViewPager.OnPageChangeListener {
	private final ViewPager pager;
	private final TextView countText;
	private int imageCount;

	public GoodsImagesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		pager.setOnPageChangeListener(this);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		countText = new TextView(context);
		countText.setTextColor(Color.WHITE);
		// An ARGB colour with alpha 0x66, 102 of 255, giving a see-through black behind the white
		// digits.
		countText.setBackgroundColor(0x66000000);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
				context.getResources().getDisplayMetrics());
		countText.setPadding(pad * 2, pad, pad * 2, pad);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.RIGHT | Gravity.BOTTOM);
		params.setMargins(pad * 2, pad * 2, pad * 2, pad * 2);
		addView(countText, params);
	}

	/** Shows one page per picture address. */
	public void setImages(List<String> urls) {
		List<ImageView> pages = new ArrayList<ImageView>();
		String cacheDir = new StoragePaths(getContext()).getGoodsDir("images");
		if (urls != null) {
			for (String url : urls) {
				final ImageView image = new ImageView(getContext());
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				pages.add(image);
				// Each callback holds its own final ImageView, so a late bitmap still lands on the
				// right page; a null bitmap leaves that page empty.
				BitmapBed.getInstance(getContext()).load(url, cacheDir).bitmap(new BitmapRequestCallBack() {
					@Override
					public void onResult(Bitmap bitmap, Object boundData) {
						if (bitmap != null) {
							image.setImageBitmap(bitmap);
						}
					}
				});
			}
		}
		// Counted from the pages, so a null list gives zero pages and a hidden counter.
		imageCount = pages.size();
		pager.setAdapter(new PageViewAdapter(pages));
		// Called directly so the counter shows 1/n for the new pictures at once.
		onPageSelected(0);
	}

	@Override
	public void onPageSelected(int position) {
		// With one picture or none, the counter is hidden; with three pictures on the second page,
		// it reads 2/3.
		countText.setVisibility(imageCount > 1 ? VISIBLE : GONE);
		countText.setText((position + 1) + "/" + imageCount);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
