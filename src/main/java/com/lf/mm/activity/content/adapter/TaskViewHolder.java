/*
 * Holds the image and text views of one SubTaskListAdapter row; the constructor does not keep its
 * adapter argument.
 */
package com.lf.mm.activity.content.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class TaskViewHolder {
  public ImageView currentImage;

  public ImageView statusImage;
  public TextView titleText;
  public TextView valueText;
  public TextView indexText;
  public TextView incomeText;

  public TaskViewHolder(SubTaskListAdapter taskListAdapter) {
  }
}
