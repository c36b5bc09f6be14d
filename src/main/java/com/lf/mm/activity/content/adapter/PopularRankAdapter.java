/*
 * Adapter for the popular ranking list; each row shows its 1-based rank, an avatar, a display
 * name, days since joining and a people count. Rows come from the list given to setItems, which
 * RankPagerAdapter fills with its shared friend list. Avatars go through the AsyncImageAdapter
 * base: loadImage gets a placeholder and the item, keyOf supplies the user id, and fetchImage
 * downloads the icon with a TopListIconCallback bound to this adapter and the item.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lf.controler.tools.SaveTime;
import com.lf.mm.storage.StoragePaths;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.ranking.rankingdata.FriendItem;
import com.lf.view.tools.imagecache.BitmapBed;
import com.fentalix.tool.R;

import java.util.List;

import app.view.tools.AsyncImageAdapter;

public final class PopularRankAdapter extends AsyncImageAdapter {
    /**
     * Application context, so no activity is held.
     */
    Context context;
    /**
     * Null until setItems; it is the pager's own friend list, so changes there appear after
     * notifyDataSetChanged.
     */
    List<FriendItem> items;

    public PopularRankAdapter(Context context, int i, List<FriendItem> list) {
        super(context, 0, null);
        this.context = context.getApplicationContext();
        this.items = null;
    }

    @Override
    protected final String keyOf(Object obj) {
        // Each item's image key is its user id.
        return ((FriendItem) obj).getUserId();
    }

    public final List<FriendItem> getItems() {
        return this.items;
    }

    @Override
    protected final void fetchImage(Object obj, String str) {
        FriendItem friendItem = (FriendItem) obj;
        StoragePaths paths = new StoragePaths(this.context);
        // The icon URL is loaded into the user storage directory, and the bitmap result goes to
        // TopListIconCallback.
        BitmapBed.getInstance(this.context).load(friendItem.getIconUrl(), paths.getUserDir()).bitmap(new TopListIconCallback(this, friendItem));
    }

    public final void setItems(List<FriendItem> list) {
        this.items = list;
    }

    @Override
    public final int getCount() {
        // Before setItems the list is null, which counts as zero rows.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        // The row id is the position.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TaskRowHolder taskRowHolder;
        // The first row always inflates the enlarged layout and is left untagged, so it is never
        // recycled. Later rows reuse a view only if it carries a TaskRowHolder tag.
        if (i == 0) {
            view = LayoutInflater.from(this.context).inflate(R.layout(this.context, "ssmm_item_rankinglist_popular_enlarge"), null);
            taskRowHolder = new TaskRowHolder(this);
            taskRowHolder.titleText = (TextView) view.findViewById(R.id(this.context, "user_index"));
            taskRowHolder.iconImage = (ImageView) view.findViewById(R.id(this.context, "user_icon"));
            taskRowHolder.subtitleText = (TextView) view.findViewById(R.id(this.context, "user_name"));
            taskRowHolder.timeText = (TextView) view.findViewById(R.id(this.context, "user_time"));
            taskRowHolder.amountText = (TextView) view.findViewById(R.id(this.context, "msg_info"));
        } else if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout(this.context, "ssmm_item_rankinglist_popular"), null);
            taskRowHolder = new TaskRowHolder(this);
            taskRowHolder.titleText = (TextView) view.findViewById(R.id(this.context, "user_index"));
            taskRowHolder.iconImage = (ImageView) view.findViewById(R.id(this.context, "user_icon"));
            taskRowHolder.subtitleText = (TextView) view.findViewById(R.id(this.context, "user_name"));
            taskRowHolder.timeText = (TextView) view.findViewById(R.id(this.context, "user_time"));
            taskRowHolder.amountText = (TextView) view.findViewById(R.id(this.context, "msg_info"));
            view.setTag(taskRowHolder);
        } else {
            taskRowHolder = (TaskRowHolder) view.getTag();
        }
        FriendItem friendItem = this.items.get(i);
        // The rank is 1-based: position 0 shows "1".
        taskRowHolder.titleText.setText(String.valueOf(i + 1));
        // From the second row on, the signed-in user's rank uses text_4 and everyone else text_5.
        // With no user signed in, the colour is left as it was.
        if (i != 0) {
            UserInfo user = UserManager.getInstance(this.context).getUser();
            if (user != null) {
                if (friendItem.getUserId().equals(user.getUserId())) {
                    taskRowHolder.titleText.setTextColor(this.context.getResources().getColor(R.color(this.context, "ssmm_color_text_4")));
                } else {
                    taskRowHolder.titleText.setTextColor(this.context.getResources().getColor(R.color(this.context, "ssmm_color_text_5")));
                }
            }
        }
        // The default head drawable serves as the placeholder until the avatar arrives.
        loadImage(taskRowHolder.iconImage, this.context.getResources().getDrawable(R.drawable(this.context, "ssmm_image_user_head")), friendItem);
        // A blank or whitespace-only name falls back to the masked phone number. If the phone is
        // blank too, or shorter than 11 characters, the name view is not set.
        if (friendItem.getName() == null || "".equals(friendItem.getName().trim())) {
            if (!(friendItem.getPhone() == null || "".equals(friendItem.getPhone().trim()))) {
                // hide the middle digits of the phone number
                String phone = friendItem.getPhone();
                // Needs at least 11 characters: "12345678901" is shown as "123****8901".
                if (phone.length() >= 11) {
                    taskRowHolder.subtitleText.setText(new StringBuilder(String.valueOf(phone.substring(0, 3))).append("****").append(phone.substring(7, 11)).toString());
                }
            }
        } else {
            taskRowHolder.subtitleText.setText(friendItem.getName());
        }
        // days since joining, at least one
        int days = (int) ((SaveTime.getInstance(this.context).currentTimeMillis() - friendItem.getJoinTime()) / 86400000);
        // Elapsed milliseconds divided by 86,400,000 and truncated give whole days: 50 hours gives
        // 2, and under 24 hours gives 0, which is shown as 1.
        if (days == 0) {
            days = 1;
        }
        taskRowHolder.timeText.setText("使用了" + days + "天");
        // The people count is followed by the character 人, so 12 shows as "12人".
        taskRowHolder.amountText.setText(new StringBuilder(String.valueOf(friendItem.getPeopleCount())).append("人").toString());
        return view;
    }
}
