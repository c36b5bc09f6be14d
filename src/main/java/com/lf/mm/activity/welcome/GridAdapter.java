/*
 * Draws TGridView's page indicator. It reports grid.count items and builds a new full-width,
 * 8dp-high ImageView per call, showing selectedRes at grid.selectedPosition and unselectedRes
 * elsewhere.
 */
package com.lf.mm.activity.welcome;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lf.view.tools.UnitConvert;

final class GridAdapter
    extends BaseAdapter
{
    private TGridView grid;

    GridAdapter(TGridView grid)
    {
        this.grid = grid;
    }

    @Override
    public final int getCount()
    {
        return grid.count;
    }

    @Override
    public final Object getItem(int position)
    {
        // Each item is just its boxed position; the cells carry no other data.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {

    	        Context localContext = grid.getContext();
    	        ImageView v = new ImageView(localContext);
    	        v.setScaleType(ImageView.ScaleType.FIT_CENTER);
    	    	
    	        // Example: with count 4 and selectedPosition 2, the third cell shows selectedRes
    	        // and the other three show unselectedRes. convertView is not reused, so every
    	        // refresh rebuilds each cell.
    	        if (position == grid.selectedPosition) {
    				v.setImageResource(grid.selectedRes);
    			} else {
    				v.setImageResource(grid.unselectedRes);
    			}
    	        v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UnitConvert.DpToPx(grid.getContext(), 8)));
    	        return v;
    
    }
}
