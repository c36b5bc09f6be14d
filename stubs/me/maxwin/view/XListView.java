// Stand-in for the XListView widget (pull-to-refresh ListView, its names obfuscated in the app): a
// ListView whose header is pulled down to refresh. The header is built in code.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	/** Pulling moves the header by this fraction of the finger's travel. */
	private static final float PULL_RATIO = 1.8f;

	private final LinearLayout header;
	private final TextView headerHint;
	/** Header height past which letting go starts a refresh. */
	private final int triggerHeight;

	private b listener;
	private boolean refreshing;
	private float lastY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		triggerHeight = (int) (60 * density);

		header = new LinearLayout(context);
		headerHint = new TextView(context);
		headerHint.setGravity(Gravity.CENTER);
		headerHint.setText("下拉刷新");
		header.addView(headerHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);
	}

	/** Sets the listener told of refreshes. */
	public void a(b listener) {
		this.listener = listener;
	}

	/** Starts a refresh: the header shows it is loading and the listener is told. */
	public void b() {
		startRefresh();
	}

	/** Ends a refresh: the header closes. */
	public void a() {
		refreshing = false;
		setHeaderHeight(0);
		headerHint.setText("下拉刷新");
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
			}
			break;
		default:
			lastY = -1;
			if (!refreshing && headerHeight() > triggerHeight)
				startRefresh();
			else
				setHeaderHeight(refreshing ? triggerHeight : 0);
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

	private int headerHeight() {
		return headerHint.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerHint.getLayoutParams();
		params.height = Math.max(0, height);
		headerHint.setLayoutParams(params);
	}
}
