/*
 * Full-screen lock screen activity shown over the system keyguard: an inner SaverView draws the
 * theme's modules through AnimView and turns touch gestures into unlocks. onCreate builds the
 * view, lets subclasses choose the theme directory in beforeLaunch, loads it, and registers a
 * receiver for the unlock broadcasts. Any unlock therefore closes the screen, including one sent
 * by a theme's task module. Lifecycle calls are forwarded to SaverView, which starts and stops the
 * animation and keeps the task cover fed to the theme.
 */
package com.fentalix.screensaver.view.saver.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lf.mm.control.money.PushBean;
import com.fentalix.screensaver.controler.content.ResourcePathHelper;
import com.fentalix.screensaver.view.saver.SaverBitmapHolder;
import com.fentalix.screensaver.view.saver.unlock.UnlockRect;
import com.fentalix.screensaver.view.saver.unlock.UpRect;
import com.fentalix.view.tools.anim.AnimView;
import com.fentalix.view.tools.anim.AnimViewListener;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 显示在系统锁屏之上的锁屏界面：用 AnimView 画出 getResourcePath() 目录中的主题（modules.xml），
 * 按主题的解锁区域（unlock.xml）解锁。没有主题时显示任务封面，上滑解锁。
 * 解锁时发出 lf.unlock.action.TO_TASK、TO_LH_MAIN 或 nomarl 广播并关闭。
 */
public abstract class GlobalScreenActivity extends Activity {

	public static final String ACTION_TO_TASK = "lf.unlock.action.TO_TASK";
	public static final String ACTION_TO_MAIN = "lf.unlock.action.TO_LH_MAIN";
	public static final String ACTION_NORMAL = "lf.unlock.action.nomarl";
	public static final String EXTRA_IS_UNLOCK = "lf.unlock.extra.IS_UNLOCK";
	public static final String EXTRA_TYPE = "lf.unlock.extra.TYPE";

	private String resourcePath;
	private SaverView saverView;

	/** 任何地方发出解锁广播（如主题的任务模块），界面都关闭 */
	private final BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	/**
	 * 发出解锁广播。operation 见 UpRect：1 去做当前任务，2 进入应用，其他为普通解锁。
	 */
	public static void sendUnlock(Context context, int operation) {
		String action;
		// Example: operation 1 sends TO_TASK, 2 sends TO_LH_MAIN, and -1 or any other value sends
		// nomarl; the raw operation also goes in EXTRA_TYPE.
		if (operation == UpRect.OPERATION_TO_TASK) {
			action = ACTION_TO_TASK;
		} else if (operation == UpRect.OPERATION_TO_MAIN) {
			action = ACTION_TO_MAIN;
		} else {
			action = ACTION_NORMAL;
		}
		Intent intent = new Intent(action);
		// setPackage keeps the broadcast inside this app, which is where the activity's own
		// receiver listens.
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_IS_UNLOCK, true);
		intent.putExtra(EXTRA_TYPE, operation);
		context.sendBroadcast(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// FLAG_SHOW_WHEN_LOCKED puts the window above the keyguard; from API 27 setShowWhenLocked
		// is also called.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (Build.VERSION.SDK_INT >= 27) {
			setShowWhenLocked(true);
		}
		saverView = new SaverView(this);
		// beforeLaunch runs after saverView exists but before its first load. Because loaded is
		// still false, setResourcePath only records the path here, and the explicit load below
		// draws it once.
		beforeLaunch();
		saverView.load(resourcePath);
		setContentView(saverView);
		IntentFilter filter = new IntentFilter(ACTION_TO_TASK);
		filter.addAction(ACTION_TO_MAIN);
		filter.addAction(ACTION_NORMAL);
		// Registered for the activity's whole lifetime and removed in onDestroy.
		registerReceiver(unlockReceiver, filter);
	}

	/**
	 * 界面加载主题前调用，子类在这里设置主题目录。默认使用当前主题。
	 */
	public void beforeLaunch() {
		setResourcePath(ResourcePathHelper.getCurrentSaverPath(this));
	}

	public String getResourcePath() {
		return resourcePath;
	}

	/**
	 * 设置主题目录；界面已创建时立即换成新主题。
	 */
	public void setResourcePath(String resourcePath) {
		this.resourcePath = resourcePath;
		// Before the first load only the field changes; afterwards the view swaps themes at once,
		// for example when onNewIntent calls beforeLaunch again.
		if (saverView != null && saverView.loaded) {
			saverView.load(resourcePath);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 再次显示时按子类的设置同步主题
		beforeLaunch();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// saverView is always created in onCreate, so it exists by the first onResume.
		saverView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		saverView.pause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate; leaving it registered would leak the receiver
		// once the activity is gone.
		unregisterReceiver(unlockReceiver);
		saverView.destroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// 锁屏界面不能用返回键离开
	}

	/**
	 * 解锁并关闭。
	 */
	void unlock(int operation) {
		sendUnlock(this, operation);
		// The broadcast is sent first, so this activity's own receiver also calls finish. For
		// operation 2 the app's launch screen is opened through PushBean before the lock screen
		// closes.
		if (operation == UpRect.OPERATION_TO_MAIN) {
			// 解锁并进入应用：打开应用的启动界面
			PushBean.launchPackage(getPackageName(), this);
		}
		finish();
	}

	/**
	 * 画主题并处理触摸的 View。
	 */
	private final class SaverView extends View implements AnimViewListener {

		/**
		 * Renders the theme's modules and reports each frame back through onFrame.
		 */
		private final AnimView anim;
		/**
		 * Unlock gestures parsed from the theme's unlock.xml; the list is empty when the theme has
		 * none, which enables the swipe-up fallback.
		 */
		private final ArrayList<UnlockRect> rects = new ArrayList<UnlockRect>();
		private final Rect coverRect = new Rect();
		/**
		 * Becomes true after the first load and tells setResourcePath whether to reload at once.
		 */
		boolean loaded;
		/**
		 * True between resume and pause; load uses it to stop and restart the animation around a
		 * theme swap.
		 */
		private boolean running;
		/** 已交给主题的任务封面 */
		private Bitmap fedCover;
		/** 本次手势开始于的解锁区域 */
		private UnlockRect touchedRect;
		/**
		 * Where the current gesture went down; kept as floats for the swipe distance and cast to
		 * int for the region checks.
		 */
		private float downX;
		private float downY;

		SaverView(Context context) {
			super(context);
			setBackgroundColor(Color.BLACK);
			anim = new AnimView(context) {
			};
			anim.setListener(this);
		}

		/**
		 * Replaces the theme: stops the animation if it is running, releases the old modules and
		 * clears the gestures, then loads the modules and unlock.xml from path. A null or empty
		 * path leaves the view with no modules, so onDraw falls back to the task cover.
		 */
		void load(String path) {
			if (running) {
				anim.stop();
			}
			anim.release();
			rects.clear();
			if (path != null && path.length() > 0) {
				anim.loadModules(path);
				InputStream in = anim.openResource("unlock.xml", "");
				if (in != null) {
					PushBean.parseUnlockRects(in, rects, anim);
				}
			}
			loaded = true;
			// When the view is already laid out, the new modules are sized at once, passing height
			// then width as onSizeChanged does; otherwise onSizeChanged does it later.
			if (getWidth() > 0) {
				anim.resize(getHeight(), getWidth());
			}
			// Restarts only if the screen was running, so a swap made while paused waits for
			// resume.
			if (running) {
				feedCover();
				anim.startModules();
				anim.start();
			}
			invalidate();
		}

		void resume() {
			running = true;
			// The cover is fed before the modules start, so the task module shows it from the
			// first frame.
			feedCover();
			anim.startModules();
			anim.start();
			invalidate();
		}

		void pause() {
			// The guard means destroy after an earlier pause does not stop the animation a second
			// time.
			if (running) {
				running = false;
				anim.stop();
			}
		}

		void destroy() {
			pause();
			anim.destroy();
		}

		/** 当前任务的封面交给主题；封面在界面显示后才加载完时，由下一帧交上 */
		private void feedCover() {
			// Stores the exact reference that was fed, even null, so onFrame can detect a change
			// by identity.
			fedCover = SaverBitmapHolder.getInstance(getContext()).getBitmap();
			anim.feedBitmap(fedCover);
		}

		@Override
		public void onFrame() {
			// Identity comparison: a new bitmap object in the holder reaches the theme on the next
			// frame, and an unchanged one costs nothing.
			if (SaverBitmapHolder.getInstance(getContext()).getBitmap() != fedCover) {
				feedCover();
			}
			invalidate();
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			anim.resize(h, w);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// A theme with modules draws itself; the cover is drawn only when no modules are
			// loaded.
			if (!anim.getModules().isEmpty()) {
				anim.drawModules(canvas);
				return;
			}
			// 没有主题：按比例铺满显示任务封面
			Bitmap cover = SaverBitmapHolder.getInstance(getContext()).getBitmap();
			// Recycled or zero-sized bitmaps are skipped, and the black background shows instead.
			if (cover != null && !cover.isRecycled() && cover.getWidth() > 0 && cover.getHeight() > 0) {
				// Scales the cover to fill the whole view and centres it, cropping the overflow.
				// Example: a 1080x1920 view and a 540x540 cover give scale max(2, 3.56) = 3.56, a
				// 1920x1920 image and the rect (-420, 0, 1500, 1920).
				float scale = Math.max((float) getWidth() / cover.getWidth(), (float) getHeight() / cover.getHeight());
				int w = Math.round(cover.getWidth() * scale);
				int h = Math.round(cover.getHeight() * scale);
				coverRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
				canvas.drawBitmap(cover, null, coverRect, null);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			// Every event goes to the theme first, so its modules react to touches whatever the
			// unlock logic decides.
			anim.handleTouch(event);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				touchedRect = null;
				// Remembers the first gesture whose start region contains the touch; this only
				// marks that the gesture began inside some start region.
				for (UnlockRect rect : rects) {
					if (rect.startsAt(x, y)) {
						touchedRect = rect;
						break;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				// Example with no unlock regions on a 1920 px high view: the threshold is 480 px,
				// so a touch down at y 1500 and lifted at y 900 moves 600 px up and performs a
				// normal unlock (-1).
				if (touchedRect != null) {
					// 几个解锁区域可以共用一个起点，抬起点决定是哪一个
					for (UnlockRect rect : rects) {
						// Both the start point and the end point are checked, and the operation
						// comes from the first rect that matches the whole path; lifting outside
						// every end region does nothing.
						if (rect.startsAt((int) downX, (int) downY) && rect.endsAt(x, y)) {
							unlock(rect.getUpRect().getOperation());
							break;
						}
					}
				} else if (rects.isEmpty() && downY - event.getY() > getHeight() / 4f) {
					// 主题没有解锁区域时，上滑四分之一屏高解锁
					unlock(-1);
				}
				// Cleared on every up and cancel, so the next gesture starts fresh.
				touchedRect = null;
				break;
			case MotionEvent.ACTION_CANCEL:
				touchedRect = null;
				break;
			}
			// Always consumes the event, so the move and up events of this gesture keep arriving.
			return true;
		}
	}
}
