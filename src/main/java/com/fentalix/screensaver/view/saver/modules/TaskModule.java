/*
 * Theme module of type task: it shows the current task's cover, fed by SaverView through
 * setBitmap, and unlocks towards the task when tapped.
 */
package com.fentalix.screensaver.view.saver.modules;

import android.graphics.Bitmap;

import com.fentalix.screensaver.view.saver.core.GlobalScreenActivity;
import com.fentalix.screensaver.view.saver.unlock.UpRect;
import com.fentalix.view.tools.anim.AnimView;
import com.fentalix.view.tools.anim.modules.AnimModule;

/**
 * 主题中的任务模块（modules.xml 的 task 标签）：显示当前任务的封面，没有封面时显示 src；
 * 点击即解锁并去做当前任务。
 */
public class TaskModule extends AnimModule {

	/** 当前显示的封面，属于任务管理器，不能由模块回收 */
	private Bitmap cover;

	@Override
	public String getType() {
		return "task";
	}

	public void setBitmap(Bitmap bitmap) {
		cover = bitmap;
		setImage(bitmap);
	}

	/**
	 * 任务模块总是可以点击。
	 */
	@Override
	public String getTouchAction() {
		String action = super.getTouchAction();
		// A touch action equal to the literal string "null" becomes "task", so the module reacts
		// to taps even when modules.xml gives it no action.
		return "null".equals(action) ? "task" : action;
	}

	@Override
	public void onClick() {
		// Only a module hosted in an AnimView has a Context to broadcast from; elsewhere a click
		// does nothing. The broadcast reaches GlobalScreenActivity's receiver, which closes the
		// screen.
		if (parent instanceof AnimView) {
			GlobalScreenActivity.sendUnlock(((AnimView) parent).getContext(), UpRect.OPERATION_TO_TASK);
		}
	}

	@Override
	public void release() {
		// The cover is detached before super.release runs, since the bitmap belongs to the task
		// holder and not to the module.
		if (cover != null) {
			setImage(null);
			cover = null;
		}
		super.release();
	}
}
