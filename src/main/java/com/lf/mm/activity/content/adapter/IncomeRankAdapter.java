/*
 * Adapter for the income ranking list; each row shows its 1-based rank, an avatar, a display name,
 * days since joining and the income. Rows come from the list given to setItems, which
 * RankPagerAdapter fills with its shared income list. Avatars go through the AsyncImageAdapter
 * base: loadImage receives a placeholder and the item, keyOf supplies the user id, and fetchImage
 * starts the download. TopRankIconCallback masks the result, adds a badge for the top three and
 * hands it back with putBitmap.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lf.controler.tools.SaveTime;
import com.lf.mm.storage.StoragePaths;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.ranking.rankingdata.IncomeItem;
import com.lf.view.tools.imagecache.BitmapBed;
import com.fentalix.tool.R;

import java.util.List;

import app.view.tools.AsyncImageAdapter;

public final class IncomeRankAdapter extends AsyncImageAdapter {
    /**
     * Application context, so the adapter holds no activity reference.
     */
    Context context;
    /**
     * Null until setItems; RankPagerAdapter passes its own list, so its later updates show up
     * after notifyDataSetChanged.
     */
    List<IncomeItem> items;

    public IncomeRankAdapter(Context context, int i, List<IncomeItem> list) {
        super(context, 0, null);
        this.context = context.getApplicationContext();
        this.items = null;
    }

    @Override
    protected final String keyOf(Object obj) {
        // Each item's image key is its user id.
        return ((IncomeItem) obj).getUserId();
    }

    public final List<IncomeItem> getItems() {
        return this.items;
    }

    @Override
    protected final void fetchImage(Object obj, String str) {
        IncomeItem incomeItem = (IncomeItem) obj;
        StoragePaths paths = new StoragePaths(this.context);
        // Loads the icon URL into the user storage directory, and TopRankIconCallback receives
        // this adapter and the item. The callback later compares the item by reference against the
        // entries of items.
        BitmapBed.getInstance(this.context).load(incomeItem.getIconUrl(), paths.getUserDir()).bitmap(new TopRankIconCallback(this, incomeItem));
    }

    public final void setItems(List<IncomeItem> list) {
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
        // The row id is just the position.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        IncomeItemHolder incomeItemHolder;
        // Row 0 always inflates the enlarged layout fresh and never sets a tag, so it is never
        // reused. Other rows reuse only tagged views, so a recycled first-row view is replaced by
        // a normal row.
        if (i == 0) {
            view = View.inflate(this.context, R.layout(this.context, "ssmm_item_rankinglist_income_enlarge"), null);
            incomeItemHolder = new IncomeItemHolder(this);
            incomeItemHolder.index = (TextView) view.findViewById(R.id(this.context, "user_index"));
            incomeItemHolder.icon = (ImageView) view.findViewById(R.id(this.context, "user_icon"));
            incomeItemHolder.name = (TextView) view.findViewById(R.id(this.context, "user_name"));
            incomeItemHolder.time = (TextView) view.findViewById(R.id(this.context, "user_time"));
            incomeItemHolder.info = (TextView) view.findViewById(R.id(this.context, "msg_info"));
        } else if (view == null || view.getTag() == null) {
            view = View.inflate(this.context, R.layout(this.context, "ssmm_item_rankinglist_income"), null);
            incomeItemHolder = new IncomeItemHolder(this);
            incomeItemHolder.index = (TextView) view.findViewById(R.id(this.context, "user_index"));
            incomeItemHolder.icon = (ImageView) view.findViewById(R.id(this.context, "user_icon"));
            incomeItemHolder.name = (TextView) view.findViewById(R.id(this.context, "user_name"));
            incomeItemHolder.time = (TextView) view.findViewById(R.id(this.context, "user_time"));
            incomeItemHolder.info = (TextView) view.findViewById(R.id(this.context, "msg_info"));
            view.setTag(incomeItemHolder);
        } else {
            incomeItemHolder = (IncomeItemHolder) view.getTag();
        }
        // The list must hold at least i + 1 entries, which getCount guarantees when the list has
        // not changed since the count was taken.
        IncomeItem incomeItem = this.items.get(i);
        // The shown rank is 1-based: position 0 shows "1".
        incomeItemHolder.index.setText(String.valueOf(i + 1));
        // Only rows after the first are recoloured: the signed-in user's row uses text_4 and other
        // rows text_5. With no user signed in, a recycled view keeps its previous colour.
        if (i != 0) {
            UserInfo user = UserManager.getInstance(this.context).getUser();
            if (user != null) {
                if (incomeItem.getUserId().equals(user.getUserId())) {
                    incomeItemHolder.index.setTextColor(this.context.getResources().getColor(R.color(this.context, "ssmm_color_text_4")));
                } else {
                    incomeItemHolder.index.setTextColor(this.context.getResources().getColor(R.color(this.context, "ssmm_color_text_5")));
                }
            }
        }
        // The default head drawable is the placeholder passed with the item to the base loadImage.
        loadImage(incomeItemHolder.icon, this.context.getResources().getDrawable(R.drawable(this.context, "ssmm_image_user_head")), incomeItem);
        // A blank or whitespace-only name falls back to the masked phone number. If the phone is
        // blank too, or shorter than 11 characters, the name view is not set.
        if (incomeItem.getName() == null || "".equals(incomeItem.getName().trim())) {
            if (!(incomeItem.getPhone() == null || "".equals(incomeItem.getPhone().trim()))) {
                // hide the middle digits of the phone number
                String phone = incomeItem.getPhone();
                // Needs at least 11 characters: "12345678901" is shown as "123****8901".
                if (phone.length() >= 11) {
                    incomeItemHolder.name.setText(new StringBuilder(String.valueOf(phone.substring(0, 3))).append("****").append(phone.substring(7, 11)).toString());
                }
            }
        } else {
            incomeItemHolder.name.setText(incomeItem.getName());
        }
        // days since joining, at least one
        int days = (int) ((SaveTime.getInstance(this.context).currentTimeMillis() - incomeItem.getJoinTime()) / 86400000);
        // The elapsed milliseconds are divided by 86,400,000 (one day) and truncated: 36 hours
        // gives 1, and 10 hours gives 0, which is raised to 1.
        if (days == 0) {
            days = 1;
        }
        incomeItemHolder.time.setText("使用了" + days + "天");
        // The income value is shown after a yuan sign.
        incomeItemHolder.info.setText("￥" + incomeItem.getIncome());
        return view;
    }
}
