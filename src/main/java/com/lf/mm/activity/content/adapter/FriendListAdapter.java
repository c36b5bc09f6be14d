/*
 * Builds the rows of a friend ranking list on top of AsyncImageAdapter. getView turns each
 * FriendItem into a numbered row with name, income and an avatar requested through loadImage.
 * fetchImage starts the download with BitmapBed, and FriendAvatarCallback masks the result with
 * the shared maskBitmap before handing it back through putBitmap. An item whose id is
 * "id_income_rule" becomes a rules row that opens the rule page instead.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lf.mm.control.account.info.FriendItem;
import com.lf.mm.storage.StoragePaths;
import com.lf.view.tools.imagecache.BitmapBed;
import com.fentalix.tool.R;

import app.view.tools.AsyncImageAdapter;

import java.util.List;

public final class FriendListAdapter extends AsyncImageAdapter {
    Context context;
    /**
     * Decoded once in the constructor and read by FriendAvatarCallback for every avatar, so it is
     * set before any image can arrive.
     */
    Bitmap maskBitmap;

	public FriendListAdapter(Context paramContext, int paramInt, List paramList)
	{
	  super(paramContext,0, paramList);
	  this.context = paramContext;
	  this.maskBitmap = BitmapFactory.decodeStream(paramContext.getResources().openRawResource(R.drawable(paramContext,
		  "ssmm_image_screenshot_mask")));
	}

    @Override
    protected final String keyOf(Object paramObject)
    {
      // Items are keyed by friend id, so two items with the same id share one key.
      return ((FriendItem)paramObject).getId();
    }

    @Override
    protected final void fetchImage(Object paramObject, String paramString)
    {
      FriendItem localFriendItem = (FriendItem)paramObject;
      // The icon is cached under the user directory and tagged with the friend id. The callback
      // holds both the adapter and the item, so the finished bitmap goes back under the right
      // friend.
      BitmapBed.getInstance(this.context).load(localFriendItem.getIcon(), new StoragePaths(this.context).getUserDir()).bindData(localFriendItem.getId()).bitmap(new FriendAvatarCallback(this, localFriendItem));
    }

    @Override
    public final View getView(int arrayNum, View paramView, ViewGroup paramViewGroup)
    {
      FriendItem localFriendItem = (FriendItem)getItem(arrayNum);

      FriendViewHolder localTopListViewHolder;
      // This marker row fills no holder, number or income fields; a tap on it opens the rule
      // details.
      if (localFriendItem.getId().equals("id_income_rule"))
      {
        paramView = LayoutInflater.from(getContext()).inflate(R.layout(getContext(),
          "ssmm_item_friend_income_rule"), null);
        paramView.setOnClickListener(new RuleClickListener(this));
      }
      else
      {
        // Only the first position uses the big layout; every later one uses the small layout with
        // the same view ids.
        if (arrayNum != 0)
        {
          localTopListViewHolder = new FriendViewHolder(this);
          paramView = LayoutInflater.from(getContext()).inflate(R.layout(getContext(),
                "ssmm_item_friend_list_small"), null);
        }
        else
        {
          localTopListViewHolder = new FriendViewHolder(this);
          paramView = LayoutInflater.from(getContext()).inflate(R.layout(getContext(),
              "ssmm_item_friend_list_big"), null);
        }

        localTopListViewHolder.iconImage = ((ImageView)paramView.findViewById(R.id(getContext(),
          "image_friend_icon")));
        localTopListViewHolder.numText = ((TextView)paramView.findViewById(R.id(getContext(),
          "text_num")));
        localTopListViewHolder.nameText = ((TextView)paramView.findViewById(R.id(getContext(),
          "text_friend_name")));
        localTopListViewHolder.incomeText = ((TextView)paramView.findViewById(R.id(getContext(),
          "text_friend_income")));
        // Full width, with the height wrapped to the content.
        paramView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        paramView.setTag(localTopListViewHolder);
        Drawable localDrawable = getContext().getResources().getDrawable(R.drawable(getContext(),
              "ssmm_image_user_head"));
        loadImage(localTopListViewHolder.iconImage, localDrawable, localFriendItem);

        // Numbers one to nine get two trailing spaces, e.g. position 0 shows "1  " and position 9
        // shows "10".
        if (arrayNum + 1 < 10)
          localTopListViewHolder.numText.setText(Integer.toString(arrayNum + 1) + "  ");
        else
          localTopListViewHolder.numText.setText(Integer.toString(arrayNum + 1));
        localTopListViewHolder.nameText.setText(localFriendItem.getName());
        localTopListViewHolder.incomeText.setText(String.valueOf(localFriendItem.getIncome()));
      }
      return paramView;
    }
}
