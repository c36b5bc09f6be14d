/*
 * Connects to the AppConnect SDK when the Waps platform is installed and tracks the user's points.
 * When isAvailable holds, the constructor sets up AppConnect and queries points once, then creates
 * a PACKAGE_ADDED receiver and a PointsThread the first time each static is null. It sets an
 * offers-close listener on every construction. queryPoints asks the SDK only while points is -1;
 * otherwise it answers true at once. init only runs that query with an InitCallback.
 */
package com.lf.mm.control.task;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.tool.WapsTaskPlatform;
import com.lfwx.tools.AppConnect;

public final class TaskWapsWall extends BaseTask {
  /**
   * Set after the first AppConnect setup so later instances skip it; being static, it is shared by
   * all instances.
   */
  private static boolean initialized;
  static int points;

  static
  {
    points = -1;
  }
  static Thread pointsThread;
  TaskListener listener;
  Handler handler;
  static WapsPackageReceiver pkgReceiver;

  public TaskWapsWall(Context context)
  {
    super(context);

    this.handler = new Handler(Looper.getMainLooper());
    if (isAvailable(context)) {
      if (!initialized) {
        AppConnect.getInstance("YOUR_WAPS_APP_ID", "waps", context);
        queryPoints(new PointsCallback(this));
        initialized = true;
      }
      if (pkgReceiver == null) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addDataScheme("package");
        pkgReceiver = new WapsPackageReceiver(this);
        context.getApplicationContext().registerReceiver(pkgReceiver, filter);
      }
      if (pointsThread == null) {
        pointsThread = new PointsThread(this, context);
        pointsThread.start();
      }
      AppConnect.getInstance(context).setOffersCloseListener(
        new OffersCloseListener(this, context));
    }
  }
  private void queryPoints(ResultCallback cb) {
    // Only the -1 value triggers an SDK query; any known value, even 0, answers the callback with
    // true right away.
    if (points == -1) {
      AppConnect.getInstance(this.context).getPoints(new QueryPointsListener(this, cb));
    }
    else
      cb.onResult(Boolean.valueOf(true));
  }

  // Forgets the shared package receiver so a later instance registers a new one.
  static void clearPkgReceiver(WapsPackageReceiver receiver)
  {
    pkgReceiver = null;
  }

  /**
   * Spends amount points through AppConnect; SpendPointsListener gets the tag, message and amount
   * to handle the result.
   */
  static void spendPoints(TaskWapsWall wall, String tag, int amount, String message)
  {
    AppConnect.getInstance(wall.context).spendPoints(amount, new SpendPointsListener(wall, tag, message, amount));
  }

  // Forgets the shared points thread so a later instance starts a new one.
  static void clearPointsThread(Thread thread)
  {
    pointsThread = null;
  }

  public static boolean isAvailable(Context context)
  {
    return new WapsTaskPlatform(context).isInstalled();
  }

  /**
   * A task counts as a Waps task only when its entry intent has the extra "platform" equal to
   * "waps"; any exception along the way, such as a missing entry, yields false.
   */
  public static boolean isWapsTask(TaskItem ti) {
    boolean isWapsTask = false;
    try {
      String platform = ti.getEntry().getIntent().getStringExtra("platform");
      if ("waps".equals(platform)) {
        isWapsTask = true;
      }
    }
    catch (Exception ignored) {
    }
    return isWapsTask;
  }

  @Override
  public void setListener(TaskListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void execute()
  {
  }

  @Override
  public void init(Context context)
  {
    queryPoints(new InitCallback(this));
  }
}
