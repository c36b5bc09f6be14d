/*
 * Adapter for a ranking list of exchange records. Each row shows a user icon, a badge for
 * exchange-type entries, a nickname or masked phone, the record date as month-day, and an exchange
 * image. User icons are requested through the base class with the icon suffix, and fetchImage
 * matches keys made of the item id plus a suffix. Exchange images bypass that path and use this
 * class's own iconCache, which RankingIconCallback fills when a load succeeds. Rows come only from
 * setItems, so getCount is 0 until it is called.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lf.mm.control.ranking.rankingdata.ExchangeRankItem;
import com.lf.mm.storage.StoragePaths;
import com.lf.view.tools.imagecache.BitmapBed;
import com.fentalix.tool.R;

import app.view.tools.AsyncImageAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RankingListAdapter extends AsyncImageAdapter {
    Context appContext;
    private List items;
    /**
     * Maps each exchange image URL to its loaded Bitmap. Only RankingIconCallback adds entries,
     * and nothing here removes them, so the map grows with every distinct URL shown.
     */
    Map iconCache = new HashMap();

    @Override
    protected final String keyOf(Object object) {
        ExchangeRankItem item = (ExchangeRankItem) object;
        return item.getId();
    }

    public final List getItems() {
        return items;
    }

    @Override
    protected final void fetchImage(Object object, String key) {
        ExchangeRankItem item2 = (ExchangeRankItem) object;
        StoragePaths paths;
        BitmapBed bed;
        if (new StringBuilder(String.valueOf(item2.getId())).append("_icon")
                .toString().equals(key)) {
            paths = new StoragePaths(this.appContext);
            bed = BitmapBed.getInstance(this.appContext);
            bed.load(item2.getIconUrl(), paths.getUserDir()).bitmap(
                    new ExchangeIconCallback(this, item2));
        } else if (new StringBuilder(String.valueOf(item2.getId())).append(
                "_exchange").toString().equals(key)) {
            paths = new StoragePaths(this.appContext);
            bed = BitmapBed.getInstance(this.appContext);
            bed.load(item2.getExchangeImageUrl(), paths.getExchangeDir())
                    .bitmap(new ExchangeImageCallback(this, item2));
        }

    }

    public RankingListAdapter(Context context, int resource, List list) {
        // The resource and list arguments are ignored: the base gets 0 and null, and items starts
        // null.
        super(context, 0, null);
        this.appContext = context.getApplicationContext();
        this.items = null;
    }

    public final void setItems(List list) {
        this.items = list;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ExchangeRankItem item;

        ExchangeItemHolder holder;
        // Views are looked up once per inflated row and kept in an ExchangeItemHolder stored as
        // the tag, and recycled rows take the holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(this.appContext, R.layout(
                    this.appContext, "ssmm_item_rankinglist_exchange"), null);
            holder = new ExchangeItemHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id(
                    this.appContext, "user_icon"));
            holder.badge = (ImageView) convertView.findViewById(R.id(
                    this.appContext, "prize_icon"));
            holder.title = (TextView) convertView.findViewById(R.id(
                    this.appContext, "user_name"));
            holder.subtitle = (TextView) convertView.findViewById(R.id(
                    this.appContext, "user_time"));
            holder.arrow = (ImageView) convertView.findViewById(R.id(
                    this.appContext, "order_detail_icon"));
            convertView.setTag(holder);

        } else {
            holder = (ExchangeItemHolder) convertView.getTag();
        }

        // getCount is nonzero only after setItems has stored a non-null list, so items is set
        // whenever a row is asked for.
        item = (ExchangeRankItem) this.items.get(position);

        // Visibility is set in both branches because a recycled row would otherwise keep the badge
        // state of the row it showed before.
        if (item.getType() != ExchangeRankItem.TYPE_EXCHANGE) {
            holder.badge.setVisibility(View.GONE);
        } else {
            holder.badge.setVisibility(View.VISIBLE);
        }

        // The default head drawable goes to the base loader together with the icon suffix for this
        // row's user icon.
        Drawable iconBackground = this.appContext.getResources().getDrawable(
                R.drawable(this.appContext, "ssmm_image_user_head"));
        loadImageWithSuffix(holder.icon, iconBackground, item, "icon");

        String nickName = item.getNickname();
        // A blank nickname falls back to a masked phone, for example 13812345678 gives
        // 138****5678. If the phone is blank or shorter than 11 characters, the title is left
        // unchanged.
        if (nickName == null || "".equals(nickName.trim())) {
            String phone = item.getPhone();
            if (phone != null && phone.trim().length() >= 11) {
                nickName = new StringBuilder(String.valueOf(phone.substring(0,
                        3))).append("****").append(phone.substring(7, 11))
                        .toString();
                holder.title.setText(nickName);
            }
        } else {
            holder.title.setText(nickName);
        }

        // A new formatter is made per row, and the pattern keeps only month and day. For example,
        // a time in month 3 on day 2 shows 03-02 whatever the year.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");

        String formatTime = format.format(new Date(item.getTime()));
        holder.subtitle.setText(formatTime);

        ImageView exchageIcon = holder.arrow;

        // The exchange image URL is also the cache key, so rows with the same URL share one cached
        // bitmap.
        String key = item.getExchangeImageUrl();

        // A cached bitmap is applied at once. Otherwise a load into the exchange directory starts,
        // and RankingIconCallback sets the background when the result arrives.
        if (iconCache.containsKey(key)) {
            exchageIcon.setBackgroundDrawable(new BitmapDrawable(appContext
                    .getResources(), (Bitmap) iconCache.get(key)));
        } else {
            StoragePaths paths = new StoragePaths(appContext);
            BitmapBed bed = BitmapBed.getInstance(appContext);
            bed.load(key, paths.getExchangeDir()).bitmap(
                    new RankingIconCallback(this, key, exchageIcon));
        }

        return convertView;
    }
}
