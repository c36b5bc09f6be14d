/*
 * Puts a base bitmap and a mask bitmap into two views of a layout chosen at run time, and renders
 * what they show into one new bitmap. A subclass passes the layout name, the two view id names and
 * both bitmaps to initView. That call must come before onCreate, because onCreate reads those
 * fields to build the screen. takeShot then draws the nearest view that holds both views into a
 * bitmap. Before that view has a size, takeShot composes the two bitmaps itself.
 */
package app.view.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.fentalix.tool.R;

/**
 * Shows an image with a mask laid over it and renders the two, as shown, into a bitmap to
 * share. Subclasses call initView before super.onCreate.
 */
public abstract class BaseScreenshotActivity extends Activity {

	private String layoutName;
	private String imageViewIdName;
	private String maskViewIdName;
	private Bitmap mask;
	private Bitmap toBeShot;
	private View imageView;
	private View maskView;

	/** Only keeps the values: it runs before onCreate. */
	protected void initView(String layoutName, String imageViewIdName, String maskViewIdName,
			Bitmap mask, Bitmap toBeShot) {
		this.layoutName = layoutName;
		this.imageViewIdName = imageViewIdName;
		this.maskViewIdName = maskViewIdName;
		this.mask = mask;
		this.toBeShot = toBeShot;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These calls read the names stored by initView, so initView must run before this method.
		setContentView(R.layout(this, layoutName));
		imageView = findViewById(R.id(this, imageViewIdName));
		maskView = findViewById(R.id(this, maskViewIdName));
		show(imageView, toBeShot);
		show(maskView, mask);
	}

	/**
	 * Either view may be absent from the layout and either bitmap may be null; in both cases that
	 * view is left untouched.
	 */
	private void show(View view, Bitmap bitmap) {
		if (view == null || bitmap == null)
			return;
		if (view instanceof ImageView)
			((ImageView) view).setImageBitmap(bitmap);
		else
			view.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
	}

	/**
	 * The view holding the image and the mask, drawn into a new bitmap. Before layout it is
	 * the image with the mask drawn over it at the image's size.
	 */
	public Bitmap takeShot() {
		View container = container();
		if (container != null && container.getWidth() > 0 && container.getHeight() > 0) {
			// Drawing the laid-out container captures exactly what is on screen at the container's
			// current size, including any other children it holds.
			Bitmap shot = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
			container.draw(new Canvas(shot));
			return shot;
		}
		if (toBeShot == null)
			return null;
		// The copy is mutable, so the canvas can draw on it without changing toBeShot.
		Bitmap shot = toBeShot.copy(Bitmap.Config.ARGB_8888, true);
		if (mask != null)
			new Canvas(shot).drawBitmap(mask, null, new Rect(0, 0, shot.getWidth(), shot.getHeight()), null);
		return shot;
	}

	/** The nearest view that holds both the image and the mask. */
	private View container() {
		if (imageView == null)
			return null;
		if (maskView == null)
			return imageView;
		// Walks up from the image, and for each of its ancestors scans the mask's ancestors, so
		// the first hit is the nearest common ancestor. The outer loop stops at the first parent
		// that is not a View.
		for (ViewParent parent = imageView.getParent(); parent instanceof View; parent = parent.getParent()) {
			for (ViewParent p = maskView.getParent(); p != null; p = p.getParent()) {
				if (p == parent)
					return (View) parent;
			}
		}
		// When no ancestor is shared, only the image view is drawn.
		return imageView;
	}
}
