/*
 * Receives the user's avatar bitmap from the image cache and shows it in the main page's avatar
 * view, composited with the mask MainPageView decodes once; a null result leaves the current image
 * in place.
 */
package com.lf.mm.activity.content.View;

import android.graphics.Bitmap;

import com.lf.controler.tools.BitmapUtils;
import com.lf.view.tools.imagecache.BitmapRequestCallBack;

final class AvatarImageCallback implements BitmapRequestCallBack
{
    private MainPageView pageHost;
    
    AvatarImageCallback(MainPageView mainpageview)
    {
        pageHost = mainpageview;
    }
    
    @Override
    public final void onResult(Bitmap bitmap, Object obj)
    {
        if (bitmap != null)
        {
            pageHost.avatarImage.setImageBitmap(BitmapUtils.computeBitmap(bitmap, pageHost.maskBitmap));
        }
    }
}
