// Stand-in for the android-viewflow widget library: a row of dots, one per page of the banner it
// belongs to, the current page's dot filled.
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleFlowIndicator extends View {

	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private int count;
	private int current;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4 * context.getResources().getDisplayMetrics().density;
		// Colours and radius are fixed here; the library's indicator reads them from its XML
		// attributes, which this one ignores.
		activePaint.setColor(Color.WHITE);
		inactivePaint.setColor(0x80FFFFFF);
	}

	/** Sets the number of pages, one dot each. */
	public void setCount(int count) {
		this.count = count;
		if (current >= count)
			current = 0;
		requestLayout();
		invalidate();
	}

	/** Marks the page now shown; the banner calls this when it switches page. */
	public void setCurrent(int position) {
		current = position;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius * 2);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The dots are centred, one diameter apart.
		float step = 4 * radius;
		float rowWidth = count * 2 * radius + Math.max(0, count - 1) * 2 * radius;
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + radius;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++)
			canvas.drawCircle(left + i * step, y, radius, i == current ? activePaint : inactivePaint);
	}
}
