/*
 * Turns an array of asset image names into full-screen guide pages. Each new page view is inflated
 * once, with its image and operation views cached in a GuideItemHolder tag, and recycled views
 * reuse that holder. Every call hides the operation layout and decodes the named asset bitmap
 * through PushBean using the gallery's context. On the last position it also attaches an
 * EnterMainListener.
 */
package com.lf.mm.activity.welcome;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lf.mm.control.money.PushBean;
import com.fentalix.tool.R;

final class GuideAdapter extends ArrayAdapter {
	AssetsGallery gallery;
	private String[] imageNames;

	public GuideAdapter(AssetsGallery gallery, Context context, String[] imageNames) {
		// Resource id 0 is never inflated by ArrayAdapter because getView is overridden.
		super(context, 0, imageNames);
		this.gallery = gallery;
		this.imageNames = imageNames;
	}

	@Override
	public final int getCount() {
		return imageNames.length;
	}

	@Override
	public final Object getItem(int position) {
		return imageNames[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Context context = this.getContext();
		GuideItemHolder holder;
		if (convertView == null) {
			holder = new GuideItemHolder(this);
			// Inflated with a null root, so the page's layout params are set explicitly afterwards
			// to fill the gallery.
			convertView = LayoutInflater.from(this.getContext()).inflate(R.layout(context, "ssmm_layout_guide_item"), null);
			holder.image = (ImageView) convertView.findViewById(R.id(context, "guide_item_image_bg"));
			holder.operation = (LinearLayout) convertView.findViewById(R.id(context, "guide_layout_operation"));
			convertView.findViewById(R.id(context, "guide_btn_login"));
			convertView.findViewById(R.id(context, "guide_btn_newhand"));
			convertView.findViewById(R.id(context, "guide_btn_teacher"));

			convertView.setTag(holder);
			convertView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		} else {
			holder = (GuideItemHolder) convertView.getTag();
		}
		holder.operation.setVisibility( View.GONE);
		// Example: with three names, only position 2 gets the listener that opens MainActivity.
		if (position == imageNames.length - 1) {
			// 最后一页点击进入主界面
			convertView.setOnClickListener(new EnterMainListener(this,context));
		}
		// The bitmap is decoded on every call, including for recycled views.
		// GuideActivity.onDestroy later recycles these bitmaps.
		Bitmap bitmap = PushBean.loadAssetBitmap(gallery.context, imageNames[position]);
		holder.image.setImageBitmap(bitmap);

		return convertView;
	}


}
