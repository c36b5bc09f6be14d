/*
 * Horizontally scrolling strip holding one GridView inside a horizontal LinearLayout, with every
 * adapter item placed in a single row. The column spacing comes from the custom_hor_spacing
 * attribute, default 1, passed through DpToPx. setAdapter sizes the grid to fit all items exactly,
 * so the scroll view can pan across them. Item clicks are forwarded to a GridItemListener without
 * the position.
 */
package app.view.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lf.view.tools.UnitConvert;

public class HorizontalDoubleGridView extends HorizontalScrollView implements
	OnItemClickListener
{

    public HorizontalDoubleGridView(Context context, AttributeSet atts)
    {
	super(context, atts);
	// 列间距(dp)
	spacing = atts.getAttributeIntValue(null, "custom_hor_spacing", spacing);
	container = new LinearLayout(getContext());

	LayoutParams params = new FrameLayout.LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	container.setLayoutParams(params);
	container.setOrientation(LinearLayout.HORIZONTAL);
	if (grid == null)
	{
	    grid = new GridView(getContext());
	}
	grid = grid;
	grid.setHorizontalSpacing(UnitConvert.DpToPx(getContext(), spacing));
	grid.setVerticalSpacing(UnitConvert.DpToPx(getContext(), 10.0F));
	grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
	grid.setOnItemClickListener(this);
	container.addView(grid);

	// 它就是一个hscrollview，里面只有一个hlinerlayout
	addView(container);
	setHorizontalFadingEdgeEnabled(false);
    }

    /**
     * 横向排列所有条目的grid
     */
    private GridView grid;

    public final void setItemListener(GridItemListener listener)
    {
	this.listener = listener;
    }

    /**
     * 列间距(dp)
     */
    private int spacing = 1;
    private LinearLayout container;

    public final void setAdapter(ArrayAdapter adapter, int itemWidth,
	    int itemHeight, int outDpY)
    {

	// A null or empty adapter returns early, leaving any earlier adapter and size on the grid.
	if (adapter == null || adapter.getCount() == 0)
	    return;
	int rightSpacing = UnitConvert.DpToPx(getContext(), spacing);
	int spacingY = UnitConvert.DpToPx(getContext(), 10.0F);

	// 所有条目排成一行
	int measuredWidth = (adapter.getCount() - 1 + 1) * (rightSpacing + itemWidth)
		- rightSpacing;
	// With a single row the height is just the item height; the vertical spacing term is
	// multiplied by zero.
	int measuredHeight = itemHeight * 1 + spacingY * (0);

	adapter.getCount();

	// One column per item keeps every item in a single row.
	grid.setNumColumns(adapter.getCount());
	android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		measuredWidth, measuredHeight);
	grid.setLayoutParams(params);
	grid.setAdapter(adapter);

	invalidate();
    }

    @Override
    public void onItemClick(AdapterView< ? > arg0, View arg1, int arg2, long arg3)
    {
	if (listener != null)
	{
	    listener.onItemClick();
	}

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
	super.onScrollChanged(l, t, oldl, oldt);
	if (listener != null)
	{
	    GridItemListener current = listener;
	}
    }

    private GridItemListener listener;
}
