/*
 * List adapter for a menu of income periods. Every row is a third of the screen wide and is
 * labelled from the record list, except the last two positions, which always show fixed labels for
 * today and yesterday. The screen width is read once in the constructor, so rows keep that width
 * if the display changes later.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lf.mm.control.money.info.MoneyRecord;
import com.fentalix.tool.R;

import java.util.List;

public final class IncomeDetailMenuAdapter extends BaseAdapter {

    private Context context;

    private int screenWidth;

    private List items;

    public IncomeDetailMenuAdapter(Context context, List items) {
        this.context = context;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.screenWidth = manager.getDefaultDisplay().getWidth();
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the record, so callers that need the MoneyRecord must
        // read it from the list they passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no row views are
        // recycled.
        View view = View.inflate(context,
                R.layout(context, "ssmm_item_income_detail_menu"), null);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id(context,
                "item_layout"));
        // The width is a third of the screen, for example 1080 / 3 = 360 pixels, and -1 is
        // MATCH_PARENT for the height.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(screenWidth / 3,
                -1);
        layout.setLayoutParams(param);
        TextView item = (TextView) view.findViewById(R.id(context, "item_text"));
        // With 5 items, position 4 shows the today label and position 3 the yesterday label. Only
        // positions 0 to 2 cast a list entry to MoneyRecord for its title.
        if (position == getCount() - 1) {
            item.setText("今天");
        } else {
            if (position == getCount() - 2) {
                item.setText("昨天");
            } else {
                MoneyRecord record = (MoneyRecord) items.get(position);
                item.setText(record.getTitle());
            }
        }
        return view;
    }
}
