// Stand-in for the XListView widget (pull-to-refresh ListView, its names obfuscated in the app): a
// ListView whose header is pulled down to refresh and whose footer loads more. Header and footer
// are built in code.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	/** Pulling moves the header by this fraction of the finger's travel. */
	private static final float PULL_RATIO = 1.8f;

	private final LinearLayout header;
	private final TextView headerHint;
	private final LinearLayout footer;
	private final TextView footerHint;
	/** Header height (and footer pull) past which letting go starts a refresh (a load). */
	private final int triggerHeight;

	private b listener;
	private boolean refreshing;
	private boolean loading;
	private boolean pullLoadEnabled;
	private boolean footerAdded;
	private float lastY = -1;
	private int footerPull;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		triggerHeight = (int) (60 * density);
		int padding = (int) (12 * density);

		header = new LinearLayout(context);
		headerHint = new TextView(context);
		headerHint.setGravity(Gravity.CENTER);
		headerHint.setText("下拉刷新");
		header.addView(headerHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);

		footer = new LinearLayout(context);
		footerHint = new TextView(context);
		footerHint.setGravity(Gravity.CENTER);
		footerHint.setPadding(padding, padding, padding, padding);
		footerHint.setText("查看更多");
		footerHint.setVisibility(View.GONE);
		footerHint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(footerHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, here, so that it stays below every item.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer, null, false);
		}
		super.setAdapter(adapter);
	}

	/** Sets the listener told of refreshes and loads. */
	public void a(b listener) {
		this.listener = listener;
	}

	/** Starts a refresh: the header shows it is loading and the listener is told. */
	public void b() {
		startRefresh();
	}

	/** Ends a refresh or a load: the header closes and the footer shows its hint again. */
	public void a() {
		refreshing = false;
		setHeaderHeight(0);
		headerHint.setText("下拉刷新");
		loading = false;
		footerHint.setText("查看更多");
	}

	/** Shows or hides the footer that loads more. */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		footerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1)
				lastY = ev.getRawY();
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (getFirstVisiblePosition() == 0 && (headerHeight() > 0 || dy > 0)) {
				setHeaderHeight((int) (headerHeight() + dy / PULL_RATIO));
				if (!refreshing)
					headerHint.setText(headerHeight() > triggerHeight ? "松开刷新数据" : "下拉刷新");
				setSelection(0);
			} else if (pullLoadEnabled && !loading && getLastVisiblePosition() == getCount() - 1
					&& (footerPull > 0 || dy < 0)) {
				footerPull = Math.max(0, (int) (footerPull - dy / PULL_RATIO));
				footerHint.setText(footerPull > triggerHeight ? "松开载入更多" : "查看更多");
			}
			break;
		default:
			lastY = -1;
			if (!refreshing && headerHeight() > triggerHeight)
				startRefresh();
			else
				setHeaderHeight(refreshing ? triggerHeight : 0);
			if (footerPull > triggerHeight)
				startLoadMore();
			else if (!loading)
				footerHint.setText("查看更多");
			footerPull = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startRefresh() {
		refreshing = true;
		setHeaderHeight(triggerHeight);
		headerHint.setText("正在加载...");
		if (listener != null)
			listener.b();
	}

	private void startLoadMore() {
		if (loading || refreshing)
			return;
		loading = true;
		footerHint.setText("正在加载...");
		if (listener != null)
			listener.onLoadMore();
	}

	private int headerHeight() {
		return headerHint.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerHint.getLayoutParams();
		params.height = Math.max(0, height);
		headerHint.setLayoutParams(params);
	}
}
