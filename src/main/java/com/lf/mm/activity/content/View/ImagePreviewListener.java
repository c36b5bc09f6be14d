/*
 * Opens BaseImagePreActivity to show the current task's info images at full size when a preview is
 * requested, passing the paths under the "imagepaths" extra.
 */
package com.lf.mm.activity.content.View;

import android.content.Intent;

import com.lf.mm.control.TaskControlManager;
import com.lf.view.tools.activity.BaseImagePreActivity;

import app.view.tools.PreviewCallback;

import java.util.ArrayList;

/**
 * 图片预览监控
 */
final class ImagePreviewListener
        implements PreviewCallback
{
    /**
     * UI对象
     */
    private TaskItemView owner;

    /**
     * 构造方法
     */
    ImagePreviewListener(TaskItemView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onPreview()
    {
        // 查看大图
        Intent intent = new Intent();
        intent.setClass(owner.context, BaseImagePreActivity.class);
        // The cast picks the Serializable putExtra overload and throws ClassCastException if
        // getInfoImages returns a List that is not an ArrayList.
        intent.putExtra("imagepaths", (ArrayList<String>)TaskControlManager.getInstance(owner.context).getCurrentTask()
                .getInfoImages());
        owner.context.startActivity(intent);
    }
}
