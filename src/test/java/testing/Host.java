/*
 * Static helpers the tests share, called on the main test thread. run and runUntil advance the
 * main looper in 50 ms slices with short real sleeps, so results posted back from the app's worker
 * threads get handled. Every waiting helper (next, started, startedByApp, toasted) is built on
 * runUntil. Views are found by resource id name through the application's resources, and the text
 * helpers walk view trees depth first.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import server.StandInServer;

/**
 * Plays the phone's part for the job tests: the stand-in server behind the http proxy setting,
 * a main looper that runs while the app's worker threads do their work, and what a user sees of
 * the screens (views by id name, texts, toasts, dialogs, the screens started). The device and the
 * app's start are {@link Phone}'s, the server's side {@link Server}'s.
 */
public final class Host {

	/**
	 * Set once by server() and then kept; each class loader that loads Host has its own copy,
	 * guarded by the class lock.
	 */
	private static StandInServer server;

	private Host() {
	}

	/** The stand-in server, started once for the JVM; the app's requests reach it through the proxy. */
	public static synchronized StandInServer server() {
		// If startAsProxy throws, server stays null and the next call tries again.
		if (server == null) {
			try {
				server = StandInServer.startAsProxy();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return server;
	}

	/** Runs the main looper for about ms milliseconds of real time, so background work can answer. */
	public static void run(long ms) {
		// At least one slice always runs, even for ms 0. Each slice moves the looper clock by 50
		// ms and sleeps 20 ms of real time, so run(200) makes about ten slices and moves the
		// looper about 500 ms.
		long end = System.currentTimeMillis() + ms;
		do {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Restores the interrupt flag and returns early, so the caller's interrupt is not
				// lost.
				Thread.currentThread().interrupt();
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the main looper until the condition holds or ms milliseconds pass; returns the condition. */
	public static boolean runUntil(long ms, java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + ms;
		// The check comes first, so a condition that already holds costs no looper time; the final
		// check still returns true when the condition turned true during the last slice.
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
			run(50);
		return condition.getAsBoolean();
	}

	/** Starts an activity as the system would for the intent (created, started, resumed, visible). */
	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The next activity the given one started, started in turn; null if it started none. */
	@SuppressWarnings("unchecked")
	public static Activity next(Activity from) {
		// Taking the intent off the queue means a second call gives the following start or null;
		// an intent without a component counts as none.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null)
			return null;
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class
					.forName(intent.getComponent().getClassName());
			// Built with the same intent so its extras reach it; the activity that started it is
			// left in whatever state it was in.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The next activity the given one starts within ms, started in turn; fails if it starts none. */
	public static Activity next(Activity from, long ms) {
		// The wait's result is ignored; next(from) decides, and a timeout with nothing queued ends
		// in the AssertionError below.
		runUntil(ms, () -> shadowOf(from).peekNextStartedActivity() != null);
		Activity next = next(from);
		if (next == null)
			throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
		return next;
	}

	/** The intent the activity starts within ms, taken off its queue; null if none. */
	public static Intent started(Activity from, long ms) {
		runUntil(ms, () -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** The intent the app starts from its application context within ms, taken off the queue; null if none. */
	public static Intent startedByApp(long ms) {
		// Starts made with the application context are queued on the application's shadow, not on
		// any activity's.
		runUntil(ms, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The activity's view with this id name; null if it shows none. */
	@SuppressWarnings("unchecked")
	public static <T extends View> T view(Activity activity, String id) {
		return (T) activity.findViewById(id(id));
	}

	/** The view with this id name inside root; null if none. */
	@SuppressWarnings("unchecked")
	public static <T extends View> T view(View root, String id) {
		return (T) root.findViewById(id(id));
	}

	private static int id(String name) {
		// getIdentifier gives 0 for a name the resources don't know, and no view has id 0, so the
		// lookup then gives null.
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id",
				RuntimeEnvironment.getApplication().getPackageName());
	}

	/** The text of the activity's text view with this id name. */
	public static String text(Activity activity, String id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	/** The texts of the text views in root and below it, in order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		// Depth first in child order; Buttons and EditTexts are TextViews too, so their texts are
		// included.
		if (root instanceof TextView)
			texts.add(((TextView) root).getText().toString());
		else if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
		return texts;
	}

	/** The text view showing exactly this text in root or below it; null if none. */
	public static View withText(View root, String text) {
		// Exact, case-sensitive match; the first match in depth-first order wins.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The text of the latest toast. */
	public static String toast() {
		// Null if no toast has been shown.
		return ShadowToast.getTextOfLatestToast();
	}

	/** Whether a toast with the text shows within ms. */
	public static boolean toasted(String text, long ms) {
		// Only the latest toast is compared, so a matching toast followed by another within the
		// wait is missed.
		return runUntil(ms, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The dialog shown last, if it is showing; else null. */
	public static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dismissed latest dialog gives null, even if an earlier dialog is still showing.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/**
	 * A finger pulls the list down at x from fromY to toY, moving in steps of step (the last
	 * at toY), and lets go there.
	 */
	public static void pullDown(View list, int x, int fromY, int toY, int step) {
		// All events share downTime t; each move's event time is t plus its y, so later moves get
		// later times.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		// The lowest y above fromY that reaches toY in whole steps. Example: fromY 100, toY 400,
		// step 60 gives (299)/60 = 4, first = 400 - 240 = 160, and moves go to 160, 220, 280, 340
		// and 400. step must be above zero; zero throws ArithmeticException.
		int first = toY - (toY - fromY - 1) / step * step;
		for (int y = first; y <= toY; y += step)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
		// The finger lifts at toY, 100 ms after the last move's time.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + toY + 100, MotionEvent.ACTION_UP, x, toY, 0));
	}
}
