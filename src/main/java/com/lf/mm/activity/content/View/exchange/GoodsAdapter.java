/*
 * Builds each store row in code once and rebinds it on every getView. The text is set directly,
 * the picture is fetched through BitmapBed into a per-goods folder, and a click listener for that
 * row's goods is attached. The list object is shared with the fragment, so its additions show once
 * the adapter is notified.
 */
package com.lf.mm.activity.content.View.exchange;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lf.mm.activity.content.exchange.goods.detail.GoodsDetailActivity;
import com.lf.mm.control.exchange.bean.GoodsItem;
import com.lf.mm.storage.StoragePaths;
import com.lf.view.tools.imagecache.BitmapBed;
import com.lf.view.tools.imagecache.BitmapRequestCallBack;

import java.util.ArrayList;

/**
 * Rows of the goods store: picture, title and price. The list is the fragment's own, which it
 * extends page by page. A tap opens the goods' detail page.
 */
final class GoodsAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<GoodsItem> items;

	GoodsAdapter(Context context, ArrayList<GoodsItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty store.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Converts dp to whole pixels for this screen; dp(80) at density 1.5 is 120.
	 */
	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		// The child order built here is relied on below: image at 0, texts at 1, and inside texts
		// the title at 0 and the price at 1.
		if (row == null) {
			row = new LinearLayout(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(dp(10), dp(10), dp(10), dp(10));
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			row.addView(image, new LinearLayout.LayoutParams(dp(80), dp(80)));
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.setPadding(dp(10), 0, 0, 0);
			TextView title = new TextView(context);
			title.setTextSize(16);
			title.setTextColor(Color.parseColor("#333333"));
			texts.addView(title);
			TextView price = new TextView(context);
			price.setTextColor(Color.parseColor("#FF5000"));
			texts.addView(price);
			row.addView(texts);
		}
		final GoodsItem item = items.get(position);
		final ImageView image = (ImageView) row.getChildAt(0);
		LinearLayout texts = (LinearLayout) row.getChildAt(1);
		((TextView) texts.getChildAt(0)).setText(item.getTitle());
		((TextView) texts.getChildAt(1)).setText("\u00a5" + item.getPrice());
		// A recycled row may still wait for the picture of its former goods, so the tag says
		// which picture the row wants now.
		image.setImageDrawable(null);
		image.setTag(item.getKey());
		// The picture is cached under the goods' own folder and decoded at 80 dp square. The goods
		// key is bound so the callback can tell which goods the bitmap belongs to.
		BitmapBed.getInstance(context)
				.load(item.getImageUrl(), new StoragePaths(context).getGoodsDir(item.getKey()))
				.size(dp(80), dp(80)).bindData(item.getKey()).bitmap(new BitmapRequestCallBack() {
					@Override
					public void onResult(Bitmap bitmap, Object boundData) {
						// The bitmap is set only while the row still wants this key. A row reused
						// for other goods has a new tag, so a late bitmap is dropped.
						if (bitmap != null && boundData != null && boundData.equals(image.getTag())) {
							image.setImageBitmap(bitmap);
						}
					}
				});
		// A new listener is made on each bind, so a reused row opens the goods it shows now,
		// passed as the extra "good_key".
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsDetailActivity.class);
				intent.putExtra("good_key", item.getKey());
				context.startActivity(intent);
			}
		});
		return row;
	}
}
