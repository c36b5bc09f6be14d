/*
 * Pages through the current task's info images. onCreate reads the start page from
 * "task_big_image_index" and calls loadImages, which creates one ImageView per image path, asks
 * BitmapBed to load each path from the task's storage folder with a TaskImageLoadCallback, then
 * sets a PageViewAdapter over the views and moves to the start page. The page indicator updates
 * when a page is selected. onDestroy recycles any bitmap still held in the bitmaps list.
 */
package com.lf.mm.activity.content;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.lf.mm.activity.content.adapter.PageViewAdapter;
import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.storage.StoragePaths;
import com.lf.view.tools.imagecache.BitmapBed;
import com.fentalix.tool.QuickActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TaskImagePreActivity extends QuickActivity implements OnPageChangeListener, OnClickListener {
    private ImageView imageView;

    private TextView pageIndicator;

    private ViewPager pager;

    private TaskInfo task;

    /**
     * Zero-based page to open; 0 when the extra is absent.
     */
    private int startIndex;

    /**
     * One ImageView per image path, in image order, handed to the adapter.
     */
    ArrayList imageViews = new ArrayList();

    /**
     * Each bitmap here is recycled in onDestroy unless it is already recycled.
     */
    ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(final View v) {
        if (v == null) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fentalix.tool.R.layout(this, "activity_picture_preview"));
        startIndex = getIntent().getIntExtra("task_big_image_index", 0);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mWidth = dm.widthPixels;
        int mHeight = dm.heightPixels;
        pageIndicator = (TextView) findViewById(com.fentalix.tool.R.id(this, "picture_preview_currentpage"));
        pager = (ViewPager) findViewById(com.fentalix.tool.R.id(this, "picture_preview_viewpager"));
        // Page selection drives the "n/total" indicator.
        pager.setOnPageChangeListener(this);
        loadImages();
    }

    @Override
    protected void onDestroy() {

        for (Object imageView : imageViews) {
            // TODO 在这里回收图片

        }
        for (Bitmap bitmap : bitmaps) {
            // isRecycled check keeps a bitmap from being recycled twice.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        imageView = null;
        pageIndicator = null;
        pager = null;
        super.onDestroy();
    }

    // 判断用户手指滚动状态
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // 滑动距离百分比
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // 监听用户手指拖动图片到某位置
    @Override
    public void onPageSelected(int position) {
        // Indicator is one-based, e.g. item 0 of 5 shows "1/5".
        pageIndicator.setText((pager.getCurrentItem() + 1) + "/" + pager.getAdapter().getCount());

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void loadImages() {

        task = TaskControlManager.getInstance(TaskImagePreActivity.this).getCurrentTask();
        // An empty image list leaves the pager with no pages.
        List<String> images = task.getInfoImages();

        // All views are created before any load starts; each carries its image path as tag.
        for (String info : images) {
            ImageView inf = new ImageView(this);
            inf.setTag(info);
            imageViews.add(inf);
        }

        for (String info : images) {

            String taskImageDir = new StoragePaths(TaskImagePreActivity.this).getTaskDir(task);

            // Folder gets a trailing "/", e.g. "tasks/7" becomes "tasks/7/", before being passed
            // to the loader.
            if (!taskImageDir.endsWith("/")) {
                taskImageDir = taskImageDir + "/";
            }
            // The path is both the load key and the bound data for the callback.
            BitmapBed.getInstance(TaskImagePreActivity.this).load(info, taskImageDir).bindData(info)
                    .bitmap(new TaskImageLoadCallback(TaskImagePreActivity.this));
        }

        PageViewAdapter adapter = new PageViewAdapter(imageViews);
        pager.setAdapter(adapter);
        pager.setCurrentItem(startIndex);
    }
}
