/*
 * A ViewPager that shows the banner entry list, one inflated page per entry, and keeps an optional
 * circle indicator in step. It fills itself from EntryManager's cached list at construction and on
 * attach, and asks EntryManager to load the list from the server. While attached, it refreshes
 * whenever an update broadcast for the banner list arrives. Auto-scroll is a Runnable that reposts
 * itself on a Handler; startScroll starts it, and stopScroll or detaching removes it.
 */
package com.fentalix.entrance.view.ScrollBanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lf.view.tools.imagecache.BitmapBed;
import com.lf.view.tools.imagecache.BitmapRequestCallBack;
import com.fentalix.controler.tools.entry.EntryManager;
import com.fentalix.controler.tools.entry.match.Entry;
import com.fentalix.tool.R;

import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget.CircleFlowIndicator;

/**
 * Pages of the entries of the banner list, one image each; a tap opens the entry. It is
 * hidden while the list is empty, and moves on by itself between startScroll and stopScroll.
 */
public class ScrollBannerEntryView extends ViewPager {

	/** 横幅入口列表的id */
	public static final String LIST_ID = "banner";
	/** 自动翻页间隔毫秒数 */
	private static final long SCROLL_DELAY = 4000;

	private final List<Entry> entries = new ArrayList<Entry>();
	/**
	 * Bound to the looper of the thread that builds the view, so scroll steps run on that thread.
	 */
	private final Handler handler = new Handler();
	private CircleFlowIndicator indicator;
	private boolean scrolling;

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			if (entries.size() > 1) {
				// Wraps around to the first page: with 3 entries, page 2 goes to (2+1)%3 = 0.
				setCurrentItem((getCurrentItem() + 1) % entries.size(), true);
			}
			// Reposts even with one entry or none, so scrolling resumes by itself once the list
			// grows.
			handler.postDelayed(this, SCROLL_DELAY);
		}
	};

	private final BroadcastReceiver listReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only updates of the banner list are handled here.
			if (LIST_ID.equals(intent.getStringExtra("list_id"))) {
				refresh();
			}
		}
	};

	public ScrollBannerEntryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(new BannerAdapter());
		setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (indicator != null) {
					indicator.setCurrent(position);
				}
			}
		});
		// Shows what is cached before the server answers.
		refresh();
		EntryManager.getInstance(context).loadList(LIST_ID);
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		// A newly set indicator missed earlier refreshes, so it is brought up to date with the
		// current count, page and visibility.
		indicator.setCount(entries.size());
		indicator.setCurrent(getCurrentItem());
		indicator.setVisibility(getVisibility());
	}

	/** 开始自动翻页 */
	public void startScroll() {
		// The flag keeps a second call from starting a second chain, which would turn the pages
		// twice as fast.
		if (!scrolling) {
			scrolling = true;
			handler.postDelayed(scrollTask, SCROLL_DELAY);
		}
	}

	/** 停止自动翻页 */
	public void stopScroll() {
		scrolling = false;
		handler.removeCallbacks(scrollTask);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered only while attached, paired with the unregister in onDetachedFromWindow.
		getContext().registerReceiver(listReceiver, new IntentFilter(EntryManager.ACTION_LIST_UPDATE));
		// the list may have arrived before this view was attached (and its receiver registered)
		refresh();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stopping here keeps the handler from turning the pages of a detached view.
		stopScroll();
		getContext().unregisterReceiver(listReceiver);
		super.onDetachedFromWindow();
	}

	/**
	 * Shows the banner list as EntryManager has it now.
	 */
	void refresh() {
		// Copies EntryManager's list, which is already a copy, so this view's list changes only
		// here.
		entries.clear();
		for (Object entry : EntryManager.getInstance(getContext()).getEntries(LIST_ID, -1)) {
			entries.add((Entry) entry);
		}
		// Because getItemPosition returns POSITION_NONE, this rebuilds every page, so changed
		// texts and images show.
		getAdapter().notifyDataSetChanged();
		int visibility = entries.isEmpty() ? View.GONE : View.VISIBLE;
		setVisibility(visibility);
		if (indicator != null) {
			indicator.setCount(entries.size());
			indicator.setCurrent(getCurrentItem());
			indicator.setVisibility(visibility);
		}
	}

	private void open(Entry entry) {
		// Adds NEW_TASK to a copy, so the entry's own intent is not changed; a failed start is
		// printed and ignored.
		Intent intent = new Intent(entry.getIntent());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			getContext().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private final class BannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return entries.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// Treats every page as gone on notifyDataSetChanged, so all pages are recreated from
			// the current entries.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Context context = getContext();
			final Entry entry = entries.get(position);
			// Inflated against the container for its layout parameters but not attached; addView
			// below attaches it.
			View page = LayoutInflater.from(context).inflate(
					R.layout(context, "mobi_h_entrance_banner_item"), container, false);
			TextView text = (TextView) page.findViewById(R.id(context, "entrance_item_text"));
			if (text != null) {
				text.setText(entry.getText());
			}
			ImageView image = (ImageView) page.findViewById(R.id(context, "entrance_item_image"));
			// Loads into the same directory EntryManager fetches into, and binds the ImageView so
			// the callback knows where to put the bitmap.
			if (image != null && entry.getImage().length() > 0) {
				BitmapBed.getInstance(context)
						.load(entry.getImage(), EntryManager.getImageFile(context, entry.getImage()).getParent())
						.bindData(image).bitmap(new BannerImageCallback());
			}
			page.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// entry is final, so the listener opens the entry this page was built for.
					open(entry);
				}
			});
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Puts a loaded page image into the ImageView bound to the request.
	 */
	static final class BannerImageCallback implements BitmapRequestCallBack {
		@Override
		public final void onResult(Bitmap bitmap, Object boundData) {
			// A null bitmap leaves the page without an image; boundData is the ImageView bound in
			// instantiateItem.
			if (bitmap != null) {
				((ImageView) boundData).setImageBitmap(bitmap);
			}
		}
	}
}
