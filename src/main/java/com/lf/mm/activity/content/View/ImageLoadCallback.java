/*
 * Places a bitmap from an image cache request into an icon view. With no ImageView given, it
 * writes to the owner's iconImage and tags it true even when the bitmap is null, marking the load
 * as done.
 */
package com.lf.mm.activity.content.View;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lf.view.tools.imagecache.BitmapRequestCallBack;

/**
 * 图标加载完成回调
 */
final class ImageLoadCallback
        implements BitmapRequestCallBack
{
    /**
     * UI对象
     */
    private TaskItemView owner;

    /**
     * 图标控件
     */
    private final ImageView imageView;

    /**
     * 构造器
     */
    ImageLoadCallback(TaskItemView owner, ImageView imageView)
    {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public final void onResult(final Bitmap bitmap, final Object obj)
    {
        if (this.imageView == null)
        {
            if (bitmap != null)
            {
                owner.iconImage.setImageBitmap(bitmap);
            }
            owner.iconImage.setTag(true);
        } else if (this.imageView.getVisibility() != View.VISIBLE && bitmap != null)
        {
            this.imageView.setImageBitmap(bitmap);
        }
    }
}
