/*
 * Plain holder for the four views of a friend row; FriendListAdapter fills its fields and attaches
 * it as the row's tag.
 */
package com.lf.mm.activity.content.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class FriendViewHolder {
  public ImageView iconImage;
  public TextView nameText;
  public TextView numText;
  public TextView incomeText;

  public FriendViewHolder(FriendListAdapter friendListAdapter) {
  }
}
