package com.lf.mm.activity.content.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lf.view.tools.imagecache.MyImageView;

/**
 * Row view cache for TaskListAdapter; the views are looked up once when the row is inflated, then
 * kept in its tag.
 */
public final class TaskHolder {

    /**
     * 图标
     */
    public MyImageView icon;

    /**
     * 名字
     */
    public TextView name;

    /**
     * 收益
     */
    public TextView income;

    /**
     * 标志
     */
    public ImageView sign;

    public TaskHolder(TaskListAdapter adapter) {
    }
}
