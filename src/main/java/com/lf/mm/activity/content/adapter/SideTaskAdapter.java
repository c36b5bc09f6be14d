/*
 * Adapter whose items are image path strings for side tasks, each path also serving as its own
 * cache key. Every row is a 100 dp square holding a MyImageView. Images are fetched through
 * BitmapBed into a folder that always ends in a slash, and only when NetWorkManager reports
 * connection type 2. SideTaskImageCallback crops the results and stores them with putBitmap.
 */
package com.lf.mm.activity.content.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.lf.controler.tools.NetWorkManager;
import com.lf.view.tools.UnitConvert;
import com.lf.view.tools.imagecache.BitmapBed;
import com.lf.view.tools.imagecache.MyImageView;
import com.fentalix.tool.R;

import app.view.tools.AsyncImageAdapter;

import java.util.ArrayList;
import java.util.List;

public final class SideTaskAdapter extends AsyncImageAdapter {
    private String imageFolder;

    @Override
    protected final String keyOf(Object object) {
        return (String) object;
    }

    public SideTaskAdapter(Context context, String iconPath, List tasks) {
        super(context, 0, tasks);
        String imageFolder = iconPath;
        // A slash is appended only when missing, so "a/b" and "a/b/" both give the folder "a/b/".
        if (!iconPath.endsWith("/")) {
            imageFolder = new StringBuilder(String.valueOf(iconPath)).append("/")
                    .toString();
        }
        this.imageFolder = imageFolder;

        List list = new ArrayList();
    }

    @Override
    protected final void fetchImage(Object object, String key) {
        String path = (String) object;
        String imagePath = path;
        BitmapBed bed;
        // For any other connection type no fetch is started.
        if (NetWorkManager.getInstance(getContext()).getConType() == 2) {
            bed = BitmapBed.getInstance(getContext());
            // bindData attaches the path to the request, and SideTaskImageCallback stores the
            // bitmap under obj.toString().
            bed.load(path, imageFolder).bindData(imagePath)
                    .bitmap(new SideTaskImageCallback(this));
        }
    }

    @Override
    public final int getCount() {
        return super.getCount() != 0 ? super.getCount() : 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SideTaskHolder holder;
        SideTaskHolder holder2;
        if (convertView == null) {
            holder2 = new SideTaskHolder(this);
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout(getContext(), "ssmm_item_side_task"), null);
            holder2.image = (MyImageView) convertView.findViewById(R.id(
                    getContext(), "side_task_image"));
            // Every row is forced to 100 by 100 dp, converted to pixels for the current screen
            // density.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(UnitConvert.DpToPx(
                    getContext(), 100.0F), UnitConvert.DpToPx(getContext(), 100.0F));
            convertView.setLayoutParams(params);
            convertView.setTag(holder2);
            holder = holder2;
        } else {
            holder = (SideTaskHolder) convertView.getTag();
        }

        // When the base holds no items, the row shows the default task drawable instead of reading
        // a path.
        if (super.getCount() == 0) {
            holder.image.setImageDrawable(getContext().getResources()
                    .getDrawable(
                            R.drawable(getContext(), "ssmm_image_task_deault")));
        } else {
            String path = (String) getItem(position);
            // MyImageView receives the path together with the same folder that fetchImage loads
            // into.
            holder.image.setImagePath(path, imageFolder);
        }

        return convertView;
    }
}
