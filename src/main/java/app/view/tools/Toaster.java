/*
 * Keeps one reusable Toast, centered and raised slightly above the middle of the screen.
 */
package app.view.tools;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import com.lf.view.tools.UnitConvert;

public final class Toaster {

	public final void cancel() {
		if (toast != null) {
			toast.cancel();
		}

	}

	/**
	 * 显示toast
	 * 
	 * @param context
	 * @param text
	 *            文本
	 * @param duration
	 *            显示时间
	 */
	public final void show(Context context, String text, int duration) {
		handler.removeCallbacks(hideTask);
		if (toast != null) {
			toast.setText(text);
		} else {
			// Only the first call creates the toast, so later calls change only the text and their
			// context and duration are ignored.
			toast = Toast.makeText(context, text, duration);
			toast.setGravity(Gravity.CENTER, 0,
					-UnitConvert.DpToPx(context, 20.0F));
		}
		toast.show();
	}
	/**
	 * Created during construction, so a Toaster must be built on a thread with a Looper.
	 */
	private Handler handler = new Handler();

	private Runnable hideTask = new HideToastTask(this);
	Toast toast;
}
