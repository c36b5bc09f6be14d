/*
 * Receives a friend's downloaded avatar, clips it with the adapter's shared mask bitmap through
 * BitmapUtils.computeBitmap, and stores the result in the adapter under that friend.
 */
package com.lf.mm.activity.content.adapter;

import android.graphics.Bitmap;

import com.lf.controler.tools.BitmapUtils;
import com.lf.mm.control.account.info.FriendItem;
import com.lf.view.tools.imagecache.BitmapRequestCallBack;

final class FriendAvatarCallback implements BitmapRequestCallBack {
  private FriendListAdapter adapter;
  private final FriendItem friend;

  FriendAvatarCallback(FriendListAdapter friendListAdapter, FriendItem friendItem) {
    this.adapter = friendListAdapter;
    this.friend = friendItem;
  }

  @Override
  public final void onResult(Bitmap data, Object state) {
    // A null bitmap is dropped, so nothing is stored for the friend.
    if (data != null) {
      this.adapter.putBitmap(this.friend, BitmapUtils.computeBitmap(data, this.adapter.maskBitmap));
    }
  }
}
