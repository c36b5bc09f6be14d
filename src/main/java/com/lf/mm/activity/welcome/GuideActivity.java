/*
 * First-run guide. onCreate loads the guide_images pages into an AssetsGallery and sizes the
 * TGridView indicator to the gallery's count with selected and unselected drawables. It also saves
 * the incoming go_to_class name and extras. onClick forwards those extras to the saved class and
 * closes the guide, and a receiver for user_register_over or user_reset_over also closes it. The
 * back key is swallowed, and onDestroy unregisters the receiver and recycles page bitmaps.
 */
package com.lf.mm.activity.welcome;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.lf.controler.tools.UncaughtExceptionHandler;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.money.PushBean;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 新手指引
 */
public class GuideActivity extends Activity implements View.OnClickListener {
	private String targetClass;
	private Bundle extras;
	TGridView indicator;
	AssetsGallery gallery;
	private Handler handler = new GuideHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A child result of 404 closes the guide; any other code leaves it open.
		if(resultCode==404){
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// 屏蔽返回键
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// targetClass is a class name string, resolved against this app's package when the intent
		// is started.
		intent.setClassName(GuideActivity.this, targetClass);
		// All incoming extras, including go_to_class itself, are passed on to the target.
		intent.putExtras(extras);
		startActivity(intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout(this, "ssmm_activity_guide"));
		new UncaughtExceptionHandler(GuideActivity.this);
		gallery = (AssetsGallery) findViewById(R.id(GuideActivity.this, "guide_gallery_help"));
		gallery.loadImages("guide_images", handler);
		indicator = (TGridView) findViewById(R.id(GuideActivity.this, "guide_bottom_process"));
		indicator.setIndicator(R.drawable(this, "welcome_selected"), R.drawable(this, "welcome_unselected"), gallery.getCount());
		targetClass = getIntent().getStringExtra("go_to_class");
		extras = getIntent().getExtras();
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("user_register_over");
		intentFilter.addAction("user_reset_over");
		// Registered here and unregistered in onDestroy. The two calls must stay paired, since
		// unregistering a receiver that is not registered throws IllegalArgumentException.
		registerReceiver(finishReceiver, intentFilter);
		UserManager.getInstance(this).init();
		PushBean.recordOnceEvent(GuideActivity.this,
				getResources().getString(R.string(GuideActivity.this,
						"new_user_use_process")), "open_guide");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishReceiver);
		// Recycles the bitmaps GuideAdapter decoded for the pages, reached through the
		// GuideItemHolder tag, so their memory is released when the guide closes.
		for (int i = 0; i < gallery.getCount(); i++) {
			View view2 = gallery.getChildAt(0);
			if (view2 != null && view2.getTag() != null) {
				BitmapDrawable drawable = (BitmapDrawable) ((GuideItemHolder) (view2.getTag())).image.getDrawable();
				if (drawable != null) {
					drawable.getBitmap().recycle();
				}
			}
		}
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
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
	private BroadcastReceiver finishReceiver=new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			// UserLogin sends user_register_over when the register text is tapped.
			if(intent.getAction().equals("user_register_over")||intent.getAction().equals("user_reset_over")){
				GuideActivity.this.finish();
			}
		}
	};
}
