/*
 * ListView that is its own scroll listener and watches touches to drive two flags. refreshing is
 * set when the user pulls far enough from the top and lets go. loadingMore is set when scrolling
 * reaches the end. Each flag shows its header or footer text and fires its listener once. The
 * owner must call onRefreshComplete or onLoadComplete to clear the flag, or that listener never
 * fires again. Header and footer stay in the list all the time; only their inner TextViews are
 * shown or hidden.
 */
package com.lf.mm.view.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down-to-refresh header and a "load more" footer that fires when the last
 * row comes into view.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {
	private static final String TEXT_PULL = "\u4e0b\u62c9\u5237\u65b0";
	private static final String TEXT_RELEASE = "\u677e\u5f00\u5237\u65b0";
	private static final String TEXT_REFRESHING = "\u6b63\u5728\u5237\u65b0...";
	private static final String TEXT_LOADING = "\u6b63\u5728\u52a0\u8f7d...";

	private LinearLayout headerLayout;
	private TextView headerText;
	private LinearLayout footerLayout;
	private TextView footerText;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private boolean refreshEnabled = true;
	private boolean loadMoreEnabled = true;
	private boolean refreshing;
	private boolean loadingMore;
	/**
	 * Touch Y where the pull began. -1 means no pull is being tracked, because the list was not at
	 * its top.
	 */
	private float downY = -1;
	/**
	 * Pull distance in pixels, converted from 60 dp when the view is built; at density 3 that is
	 * 180 px.
	 */
	private int pullThreshold;

	public AutoListView(Context context) {
		super(context);
		init(context);
	}

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		pullThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
				context.getResources().getDisplayMetrics());
		headerLayout = new LinearLayout(context);
		headerText = createText(context);
		headerText.setVisibility(View.GONE);
		headerLayout.addView(headerText);
		// Added as not selectable, so the wrapper is never a clickable row. It always stays in the
		// list, and only its text is hidden.
		addHeaderView(headerLayout, null, false);
		footerLayout = new LinearLayout(context);
		footerText = createText(context);
		footerText.setText(TEXT_LOADING);
		footerText.setVisibility(View.GONE);
		footerLayout.addView(footerText);
		addFooterView(footerLayout, null, false);
		// The view registers itself, so a later setOnScrollListener call from outside replaces it
		// and load-more stops firing.
		setOnScrollListener(this);
	}

	private static TextView createText(Context context) {
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				context.getResources().getDisplayMetrics());
		text.setPadding(0, pad, 0, pad);
		text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return text;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	public void setLoadMoreEnabled(boolean enabled) {
		this.loadMoreEnabled = enabled;
		if (!enabled) {
			// Disabling also ends any load-more in progress, so enabling it again starts clean.
			loadingMore = false;
			footerText.setVisibility(View.GONE);
		}
	}

	/** Hides the load-more footer; the argument says whether loading more stays possible. */
	public void removeFooter(boolean loadMoreEnabled) {
		footerText.setVisibility(View.GONE);
		loadingMore = false;
		this.loadMoreEnabled = loadMoreEnabled;
	}

	/** Hides the pull-down header; the argument says whether pulling to refresh stays possible. */
	public void removeHeader(boolean refreshEnabled) {
		headerText.setVisibility(View.GONE);
		refreshing = false;
		this.refreshEnabled = refreshEnabled;
	}

	/** Ends the pull-to-refresh state started by a pull. */
	public void onRefreshComplete() {
		refreshing = false;
		headerText.setVisibility(View.GONE);
	}

	/** Ends the load-more state started when the last row came into view. */
	public void onLoadComplete() {
		loadingMore = false;
		footerText.setVisibility(View.GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshEnabled && !refreshing && refreshListener != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A pull is tracked only when the touch begins while position 0, the header, is
				// visible.
				downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// If the list reaches its top partway through the gesture, tracking starts from
				// that point instead.
				if (downY < 0 && getFirstVisiblePosition() == 0) {
					downY = ev.getY();
				}
				if (downY >= 0) {
					float pulled = ev.getY() - downY;
					if (pulled > 0) {
						headerText.setVisibility(View.VISIBLE);
						// With a 180 px threshold, a 100 px pull shows the pull text and a 200 px
						// pull shows the release text.
						headerText.setText(pulled >= pullThreshold ? TEXT_RELEASE : TEXT_PULL);
					} else {
						headerText.setVisibility(View.GONE);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Only an UP at or past the threshold starts a refresh; a CANCEL always just hides
				// the header.
				if (downY >= 0 && ev.getAction() == MotionEvent.ACTION_UP
						&& ev.getY() - downY >= pullThreshold) {
					refreshing = true;
					headerText.setText(TEXT_REFRESHING);
					headerText.setVisibility(View.VISIBLE);
					// refreshing is set before the listener runs, so an onRefreshComplete called
					// inside refresh() is not undone afterwards.
					refreshListener.refresh();
				} else {
					headerText.setVisibility(View.GONE);
				}
				// Reset after every UP or CANCEL, so the next gesture checks the top position
				// again.
				downY = -1;
				break;
			}
		}
		// Every event still reaches ListView, so normal scrolling and clicks keep working during a
		// pull.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Header and footer count as items, so the list has rows only above 2.
		if (loadMoreEnabled && !loadingMore && !refreshing && loadMoreListener != null
				&& totalItemCount > 2 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			// onScroll keeps firing while the end stays visible. Setting the flag before calling
			// the listener makes it fire once until onLoadComplete. Load-more also waits while a
			// refresh is running.
			loadingMore = true;
			footerText.setVisibility(View.VISIBLE);
			loadMoreListener.onLoadMore();
		}
	}
}
