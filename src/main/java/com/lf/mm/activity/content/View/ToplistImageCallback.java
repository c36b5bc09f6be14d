/*
 * Draws one ranking avatar into its own icon slot: a loaded bitmap is composited with the mask
 * resource, and a null result shows the default head image instead.
 */
package com.lf.mm.activity.content.View;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lf.controler.tools.BitmapUtils;
import com.lf.view.tools.imagecache.BitmapRequestCallBack;
import com.fentalix.tool.R;

final class ToplistImageCallback implements BitmapRequestCallBack
{
    private final ImageView imageView;
    private MainPageView pageHost;
    
    ToplistImageCallback(MainPageView mainpageview, ImageView imageview)
    {
        pageHost = mainpageview;
        imageView = imageview;
    }
    
    @Override
    public final void onResult(Bitmap bitmap, Object obj)
    {
        if (bitmap != null)
        {
            // The mask is decoded afresh for each result and recycled once the composite is set,
            // so it is never shared with MainPageView.maskBitmap.
            Bitmap mask = BitmapFactory.decodeResource(pageHost.context.getResources(), 
                    R.drawable(pageHost.context, "ssmm_image_screenshot_mask"));
            bitmap = BitmapUtils.computeBitmap(bitmap, mask);
            imageView.setImageBitmap(bitmap);
            mask.recycle();
            return;
        } else
        {
            imageView.setImageBitmap(BitmapFactory.decodeResource(
                    pageHost.context.getResources(), R.drawable(pageHost.context, "ssmm_image_user_head")));
            return;
        }
    }
}
