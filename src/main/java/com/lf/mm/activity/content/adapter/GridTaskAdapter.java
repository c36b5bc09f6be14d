/*
 * Lays out TaskInfo items as grid cells showing an icon, the money and an optional sign, inflating
 * each cell fresh on every getView call. Icons load through BitmapBed into the task's storage
 * directory and reach the cell via TaskImageCallback. A tap only shows a toast through
 * TomorrowTaskClickListener.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.storage.StoragePaths;
import com.lf.view.tools.imagecache.BitmapBed;
import com.fentalix.tool.R;

import java.util.List;

public final class GridTaskAdapter extends BaseAdapter {
  Context context;
  private List items;

  public GridTaskAdapter(Context context2, List list) {
    this.context = context2;
    this.items = list;
  }

  @Override
  public final int getCount() {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position) {
    // Returns the boxed position rather than the TaskInfo, so callers of getItem do not get the
    // task.
    return Integer.valueOf(position);
  }

  @Override
  public final long getItemId(int position) {
    return (long) position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    TaskInfo taskInfo = (TaskInfo) this.items.get(position);
    View view = View.inflate(this.context, R.layout(this.context, "ssmm_item_tomorry_task"), null);
    WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
    // Cell height is one third of the display width, e.g. a 1080 px wide screen gives cells 360 px
    // tall.
    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, windowManager.getDefaultDisplay().getWidth() / 3);
    view.setLayoutParams(layoutParams);
    ImageView imageView = (ImageView) view.findViewById(R.id(this.context, "image_task_icon"));
    ImageView imageView2 = (ImageView) view.findViewById(R.id(this.context, "image_task_sign"));

      Integer typeId = taskInfo.getTypeId();

      // Only type id 1099 shows the sign image; every other id hides it.
      if (1099 == typeId)
          imageView2.setVisibility(View.VISIBLE);
      else
          imageView2.setVisibility(View.GONE);

    TextView textView = (TextView) view.findViewById(R.id(this.context, "layout_text_task_income"));
    // Two decimals, e.g. money 1.5 shows as "¥ 1.50".
    textView.setText("¥ " + String.format("%.2f", new Object[]{Double.valueOf(taskInfo.getMoney())}));
    BitmapBed.getInstance(this.context).load(taskInfo.getIcon(), new StoragePaths(this.context).getTaskDir(taskInfo)).bindData(taskInfo.getTaskId()).bitmap(new TaskImageCallback(this, imageView));
    view.setOnClickListener(new TomorrowTaskClickListener(this, taskInfo));
    return view;
  }
}
