/*
 * Draws one image of a theme at a position scaled from design to screen pixels. It switches to a
 * pressed image while touched, stays hidden unless its state matches, shakes for half a second on
 * its trigger action and drifts with acceleration. Each frame the holder calls update, then
 * prepare, then draw. prepare loads the bitmaps on first use and computes the bounds that contains
 * and draw rely on. release frees the bitmaps, so the next prepare loads them again.
 */
package com.fentalix.view.tools.anim.modules;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.lf.mm.control.money.PushBean;
import com.fentalix.view.tools.anim.AnimBase;
import com.fentalix.view.tools.anim.AnimListener;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * One element of a theme, read from a tag of modules.xml: an image placed in design
 * coordinates. Attributes: x, y, width, height (0 = the image's size), src, src_pressed,
 * touch_action (the action a click sends; "null" = not touchable), state (shown only in that
 * state), trigger (the action that shakes it) and acc (how far it drifts per unit of
 * acceleration). Subclasses add their own behaviour on top.
 */
public class AnimModule {

	/** 摇晃持续的秒数 */
	private static final float SHAKE_SECONDS = 0.5f;

	/**
	 * Set by load; scale factors, deltas and resources all come from here, so load must come
	 * before any other call.
	 */
	protected AnimBase parent;
	protected AnimListener listener;
	private String type;
	private int x;
	private int y;
	private int width;
	private int height;
	private String src;
	private String pressedSrc;
	private String touchAction = "null";
	private String state;
	private String trigger;
	private float accFactor;
	private AnimSettings settings;

	private Bitmap image;
	private Bitmap pressedImage;
	private boolean loaded;
	private boolean pressed;
	/**
	 * Starts true, but load sets it from whether a state was read.
	 */
	private boolean visible = true;
	private float scaleX = 1f;
	private float scaleY = 1f;
	private float offsetX;
	private float offsetY;
	/**
	 * Seconds of shaking left; any value above 0 means the module is shaking.
	 */
	private float shakeLeft;
	/**
	 * Screen-pixel rectangle from the latest prepare, used both for drawing and for hit tests.
	 */
	private final Rect bounds = new Rect();

	public AnimModule() {
	}

	/**
	 * Reads the module from the parser's current start tag.
	 */
	public void load(AnimBase parent, AnimListener listener, XmlPullParser parser) throws Exception {
		this.parent = parent;
		this.listener = listener;
		type = parser.getName();
		x = PushBean.getIntAttribute(parser, "x", false, 0);
		y = PushBean.getIntAttribute(parser, "y", false, 0);
		width = PushBean.getIntAttribute(parser, "width", false, 0);
		height = PushBean.getIntAttribute(parser, "height", false, 0);
		src = PushBean.getRequiredAttribute(parser, "src", false);
		pressedSrc = PushBean.getRequiredAttribute(parser, "src_pressed", false);
		touchAction = PushBean.getAttributeOrDefault(parser, "touch_action", false, "null");
		state = PushBean.getRequiredAttribute(parser, "state", false);
		trigger = PushBean.getRequiredAttribute(parser, "trigger", false);
		accFactor = PushBean.getFloatAttribute(parser, "acc", false, 0f);
		// A module tied to a state starts hidden until setState names that state.
		visible = state == null;
		// These are full-screen factors for now; resize replaces them with factors for the real
		// drawing area.
		scaleX = parent.getScaleX();
		scaleY = parent.getScaleY();
	}

	public String getType() {
		return type;
	}

	public void setSettings(AnimSettings settings) {
		this.settings = settings;
	}

	protected AnimSettings getSettings() {
		return settings;
	}

	/** 模块收到的消息，默认不处理 */
	public void handleEvent(String message, int x, int y) {
	}

	/** 模块收到的消息，默认不处理 */
	public void handleMessage(String message, int x, int y) {
	}

	/**
	 * An action switches the theme to the state of that name.
	 */
	public void onAction(String action) {
		setState(action);
	}

	/**
	 * A module with a state is shown only while that state is set; one without is always shown.
	 */
	public void setState(String state) {
		// Example: a module with state "open" is shown after setState("open") and hidden after any
		// other name, null included.
		visible = this.state == null || this.state.equals(state);
	}

	public boolean contains(int x, int y) {
		return visible && bounds.contains(x, y);
	}

	public String getTouchAction() {
		return touchAction;
	}

	public void onTouchDown(int x, int y) {
		pressed = true;
	}

	public void onTouchMove(int x, int y) {
		// pressed follows the finger, so dragging out of the module brings back the normal image.
		pressed = bounds.contains(x, y);
	}

	public void onTouchUp(int x, int y) {
		pressed = false;
	}

	public void onClick() {
		// The text "null" marks a module that sends nothing on click.
		if (listener != null && !"null".equals(touchAction)) {
			listener.onAction(touchAction);
		}
	}

	public void start() {
		pressed = false;
		shakeLeft = 0;
	}

	/**
	 * 按绘制区域的实际尺寸缩放
	 */
	public void resize(int height, int width) {
		// A standard size of 0 keeps the previous factor and avoids a division by zero; example: a
		// height of 1920 for a design height of 1280 gives scaleY 1.5.
		if (parent.getStandardWidth() > 0) {
			scaleX = (float) width / parent.getStandardWidth();
		}
		if (parent.getStandardHeight() > 0) {
			scaleY = (float) height / parent.getStandardHeight();
		}
	}

	public void update(boolean running) {
		// Counts down only while running, by the parent's delta, so the parent must be updated
		// first. It may end slightly below 0, which also counts as stopped.
		if (running && shakeLeft > 0) {
			shakeLeft -= parent.getDeltaTime();
		}
	}

	/**
	 * Loads the images on first use and places the module for this frame.
	 */
	public void prepare() {
		if (!loaded) {
			// An image given through setImage before the first prepare is kept in place of the
			// theme file.
			if (image == null) {
				image = loadImage(src);
			}
			pressedImage = loadImage(pressedSrc);
			loaded = true;
		}
		// A width or height of 0 takes the bitmap's own size; with no bitmap the bounds are empty.
		int w = width > 0 ? width : (image != null ? image.getWidth() : 0);
		int h = height > 0 ? height : (image != null ? image.getHeight() : 0);
		// Horizontal jitter in design pixels, up to 10 either way; example: shakeLeft 0.5 gives
		// sin(20) × 10 ≈ 9.1.
		float shake = shakeLeft > 0 ? (float) Math.sin(shakeLeft * 40) * 10 : 0;
		// Example: x 100, a drift of -6, no shake and scaleX 1.5 give a left edge of 141.
		int left = Math.round((x + offsetX + shake) * scaleX);
		int top = Math.round((y + offsetY) * scaleY);
		bounds.set(left, top, left + Math.round(w * scaleX), top + Math.round(h * scaleY));
	}

	public void draw(Canvas canvas) {
		// Falls back to the normal image when there is no pressed image.
		Bitmap bitmap = pressed && pressedImage != null ? pressedImage : image;
		if (visible && bitmap != null && !bitmap.isRecycled()) {
			canvas.drawBitmap(bitmap, null, bounds, null);
		}
	}

	public void trigger(String action) {
		if (action != null && action.equals(trigger)) {
			shakeLeft = SHAKE_SECONDS;
		}
	}

	/**
	 * The module drifts against the tilt, by acc design pixels per m/s².
	 */
	public void onAcceleration(float ax, float ay) {
		// Example: ax 3 with acc 2 moves the module 6 design pixels to the left; acc 0 keeps it
		// still.
		offsetX = -ax * accFactor;
		offsetY = ay * accFactor;
	}

	/**
	 * Also recycles a bitmap handed in through setImage; clearing loaded makes the next prepare
	 * load the theme images again.
	 */
	public void release() {
		if (image != null) {
			image.recycle();
			image = null;
		}
		if (pressedImage != null) {
			pressedImage.recycle();
			pressedImage = null;
		}
		loaded = false;
	}

	/**
	 * Replaces the image drawn, e.g. with a picture that does not come from the theme.
	 */
	protected void setImage(Bitmap bitmap) {
		image = bitmap;
	}

	private Bitmap loadImage(String fileName) {
		if (fileName == null || fileName.length() == 0) {
			return null;
		}
		// Theme images sit directly in the theme directory; a missing file or a failed decode
		// gives null.
		InputStream in = parent.openResource(fileName, "");
		if (in == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}
}
