/*
 * Holds the views of one task list row so an adapter can reuse them instead of looking each one up
 * again; the constructor sets nothing, so the caller fills the public fields.
 */
package com.lf.mm.activity.content.View;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * item view缓存item，优化listview
 */
public final class ItemViewHolder
{
    /**
     * 任务图标
     */
    public ImageView iconImage;

    /**
     * 项目标题显示文本框
     */
    public TextView titleText;

    /**
     * 项目副标题显示文本框
     */
    public TextView subtitleText;

    /**
     * 状态显示view（完成、处理、未做）
     */
    public TextView statusText;

    /**
     * 任务大小显示view
     */
    public TextView sizeText;

    /**
     * 箭头icon
     */
    public ImageView arrowImage;

    public ItemViewHolder(TaskItemView view)
    {
    }
}
