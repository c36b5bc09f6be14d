/*
 * Renders income records (TaskRecord) as list rows with a label, amount, time and icon. A record
 * whose checked flag is true is shown in a failed state: the amount in red, the time cleared, a
 * failure notice and the warning image. A null or false flag counts as not checked. The icon comes
 * from cached bundled bitmaps for invite and student records, from fresh resource decodes for
 * entrances 3 and 2 of status 30, and otherwise from BitmapBed through IncomeIconCallback. Every
 * getView call inflates a new row.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lf.mm.control.money.info.TaskRecord;
import com.lf.mm.storage.StoragePaths;
import com.lf.view.tools.UnitConvert;
import com.lf.view.tools.imagecache.BitmapBed;
import com.fentalix.tool.R;

import java.util.List;

public final class IncomeDetailAdapter extends BaseAdapter {
  private Context context;
  private List items;
  /**
   * Decoded on first use and then reused across rows; decoded again only if the previous bitmap
   * was recycled.
   */
  private Bitmap inviteBitmap;
  private Bitmap studentBitmap;

  public IncomeDetailAdapter(Context context2, List list) {
    this.context = context2;
    this.items = list;
  }

  @Override
  public final int getCount() {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position) {
    return Integer.valueOf(position);
  }

  @Override
  public final long getItemId(int position) {
    return (long) position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    TaskRecord taskRecord = (TaskRecord) this.items.get(position);
    View view = View.inflate(this.context, R.layout(this.context, "ssmm_item_income_detail_list"), null);
    ImageView imageView = (ImageView) view.findViewById(R.id(this.context, "item_icon"));
    TextView textView = (TextView) view.findViewById(R.id(this.context, "layout_text_content"));
    TextView textView2 = (TextView) view.findViewById(R.id(this.context, "layout_text_income"));
    TextView textView3 = (TextView) view.findViewById(R.id(this.context, "layout_text_finish_time"));
    textView.setText(taskRecord.getLabel());
    if (taskRecord.getChecked() == null || !taskRecord.getChecked().booleanValue()) {
      view.findViewById(R.id(this.context, "layout_image_worning")).setVisibility(View.GONE);
      textView2.setText("+" + taskRecord.getValue());
      textView3.setText(taskRecord.getTime());
    } else {
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("+" + taskRecord.getValue());
      // Red over the whole value.
      spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // Clearing first and then appending puts the spanned text in the view. The value is prefixed
      // with a plus sign, e.g. 12 becomes "+12" in red.
      textView2.setText(null);
      textView2.append(spannableStringBuilder);
      // The time is blanked and the finish label carries the failure notice instead.
      textView3.setText("");
      ((TextView) view.findViewById(R.id(this.context, "layout_text_finish_text"))).setText("收益提交失败,稍后自动提交");
      view.findViewById(R.id(this.context, "layout_image_worning")).setVisibility(View.VISIBLE);
    }
    // Constant-first equals keeps a null type status out of these branches, so it falls through to
    // the remote icon load.
    if ("6".equals(taskRecord.getTypeStatus())) {
      if (this.inviteBitmap == null || this.inviteBitmap.isRecycled()) {
        this.inviteBitmap = BitmapFactory.decodeResource(imageView.getResources(), R.drawable(this.context, "ssmm_image_home_icon_invite"));
      }
      imageView.setImageBitmap(this.inviteBitmap);
    } else if ("8".equals(taskRecord.getTypeStatus())) {
      if (this.studentBitmap == null || this.studentBitmap.isRecycled()) {
        this.studentBitmap = BitmapFactory.decodeResource(imageView.getResources(), R.drawable(this.context, "ssmm_image_home_icon_student"));
      }
      imageView.setImageBitmap(this.studentBitmap);
    } else if ("30".equals(taskRecord.getTypeStatus())) {
        // Entrances 3 and 2 decode a bundled icon on each call, unlike the cached invite and
        // student bitmaps.
        if (taskRecord.getEntranceId().equals("3")) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable(context, "ssmm_image_home_icon_hongbao"))));
        }
        else if (taskRecord.getEntranceId().equals("2")) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable(context, "ssmm_image_home_icon_student"))));
        }
        else {

            // Unchecked records read from the task item directory; checked ones read from the
            // directory of the task's sub id.
            String imagePath = (taskRecord.getChecked() == null || !taskRecord.getChecked().booleanValue()) ? new StoragePaths(this.context).getTaskItemDir(taskRecord.getTask()) : new StoragePaths(this.context).getTaskSubDir(taskRecord.getTask().getId(), taskRecord.getTask().getSubId());
            // The request is sized to 50 dp square and tagged with the task id. The icon changes
            // only when a non-null bitmap arrives.
            BitmapBed.getInstance(this.context).load(taskRecord.getTaskTitle(), imagePath).size(UnitConvert.DpToPx(this.context, 50.0f), UnitConvert.DpToPx(this.context, 50.0f)).bindData(taskRecord.getTask().getId()).bitmap(new IncomeIconCallback(this, imageView));
        }
    } else {
      // Same remote load as the status 30 fallback, used for every other type status.
      String imagePath2 = (taskRecord.getChecked() == null || !taskRecord.getChecked().booleanValue()) ? new StoragePaths(this.context).getTaskItemDir(taskRecord.getTask()) : new StoragePaths(this.context).getTaskSubDir(taskRecord.getTask().getId(), taskRecord.getTask().getSubId());
      BitmapBed.getInstance(this.context).load(taskRecord.getTaskTitle(), imagePath2).size(UnitConvert.DpToPx(this.context, 50.0f), UnitConvert.DpToPx(this.context, 50.0f)).bindData(taskRecord.getTask().getId()).bitmap(new IncomeIconCallback(this, imageView));
    }
    return view;
  }
}
