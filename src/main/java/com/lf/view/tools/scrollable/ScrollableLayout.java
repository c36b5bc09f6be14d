/*
 * Scrolls a vertical LinearLayout so the header children slide off the top before the inner
 * content scrolls. onMeasure gives the last visible child the full height, and onLayout derives
 * the maximum scroll from where that child starts. scrollTo clamps every scroll into 0 to that
 * maximum. onInterceptTouchEvent takes a vertical drag only when canTake allows it; onTouchEvent
 * then scrolls with the finger and ends with a Scroller fling that computeScroll plays out.
 */
package com.lf.view.tools.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 竖直排列：最后一个子视图是内容，前面的都是头部。内容的高度等于本视图的高度。
 * 向上拖动时先把头部滚出去，之后交给内容里的可滚动视图（getHelper().setScrollableView）；
 * 向下拖动时等可滚动视图回到顶部后再把头部拉回来。
 */
public class ScrollableLayout extends LinearLayout {

	private final ScrollableHelper helper = new ScrollableHelper();
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchSlop;
	private int minFlingVelocity;
	private int maxFlingVelocity;
	private float downY;
	private float lastY;
	private boolean dragging;
	/** 头部的高度，也就是最多能滚动的距离 */
	private int maxScrollY;

	public ScrollableLayout(Context context) {
		super(context);
		init(context);
	}

	public ScrollableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	public ScrollableHelper getHelper() {
		return helper;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no height limit from the parent there is no box to fill, so plain LinearLayout
		// measuring is used.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// 头部按自身高度量，内容占满本视图的高度
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = MeasureSpec.getSize(heightMeasureSpec);
		View content = lastVisibleChild();
		if (content != null) {
			LayoutParams lp = (LayoutParams) content.getLayoutParams();
			// Example: height 1000 with no padding and margins of 10 and 20 gives a content height
			// of 970.
			int contentHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin);
			content.measure(getChildMeasureSpec(widthMeasureSpec,
					getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width),
					MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
		}
		// Reports the parent's height instead of the children's sum, so the headers extend past
		// the top edge and are only reached by scrolling.
		setMeasuredDimension(getMeasuredWidth(), height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		View content = lastVisibleChild();
		// The content's top minus its top margin and the top padding is the total height of the
		// visible headers above it; headers of 200 and 100 px give 300.
		maxScrollY = content == null ? 0 : Math.max(0, content.getTop() - ((LayoutParams) content.getLayoutParams()).topMargin - getPaddingTop());
		// Clamps the current scroll again, because the headers may have shrunk and lowered the
		// maximum.
		scrollTo(0, getScrollY());
	}

	private View lastVisibleChild() {
		for (int i = getChildCount() - 1; i >= 0; i--) {
			if (getChildAt(i).getVisibility() != GONE) {
				return getChildAt(i);
			}
		}
		return null;
	}

	@Override
	public void scrollTo(int x, int y) {
		// Ignores x and keeps y within 0..maxScrollY, which also bounds every drag step and fling
		// frame.
		super.scrollTo(0, Math.max(0, Math.min(y, maxScrollY)));
	}

	/** dy 小于 0 为手指向上 */
	private boolean canTake(float dy) {
		// A finger moving up is taken while some header remains visible. A finger moving down is
		// taken only once the headers are partly hidden and the inner view is at its top.
		if (dy < 0) {
			return getScrollY() < maxScrollY;
		}
		return getScrollY() > 0 && helper.isTop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			dragging = false;
			// A new touch stops a running fling, so the user can catch it.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			// Movement is measured from the down point, so jitter within the slop goes to the
			// child. lastY is reset so the first scroll step leaves out the slop distance.
			if (Math.abs(dy) > touchSlop && canTake(dy)) {
				dragging = true;
				lastY = ev.getY();
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The tracker is obtained on the first event after each drag ends and recycled in endDrag.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		float y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = y;
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(y - downY) > touchSlop) {
				dragging = true;
				lastY = y;
			}
			if (dragging) {
				// The scroll grows by how far the finger moved up: going from lastY 500 to y 480
				// adds 20 px, then scrollTo clamps the result.
				scrollTo(0, getScrollY() + (int) (lastY - y));
				lastY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				int velocity = (int) velocityTracker.getYVelocity();
				if (Math.abs(velocity) > minFlingVelocity) {
					// The velocity is negated because a finger moving up has a negative y velocity
					// but must increase scrollY. The fling stays within 0..maxScrollY.
					scroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, maxScrollY);
					// Invalidating triggers the draw pass whose computeScroll steps the fling.
					postInvalidate();
				}
			}
			endDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			endDrag();
			break;
		default:
			break;
		}
		// Returning true keeps the rest of the gesture coming here, even when no child took the
		// down event.
		return true;
	}

	private void endDrag() {
		dragging = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Each frame applies the scroller's position and schedules another frame until the
			// fling ends.
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		}
	}
}
