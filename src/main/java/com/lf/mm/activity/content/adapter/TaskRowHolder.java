/*
 * Holds the title, subtitle, amount, time and icon views of one PopularRankAdapter row.
 */
package com.lf.mm.activity.content.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TaskRowHolder {
  TextView amountText;
  TextView subtitleText;
  TextView titleText;

  TaskRowHolder(PopularRankAdapter adapter) {
  }
  TextView timeText;

  ImageView iconImage;
}
