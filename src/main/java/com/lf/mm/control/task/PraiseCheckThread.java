/*
 * Decides whether a visit to the market app lasted long enough, polling the foreground packages
 * once a second for up to 600 seconds. The first poll that sees the market in front starts the
 * clock, and the first later poll without it ends the check. A long enough visit records the
 * praise and checks income through PraiseIncomeCallback on a main-looper handler; a short one
 * posts PraiseNotDoneRunnable.
 */
package com.lf.mm.control.task;

import android.os.Handler;
import android.os.Looper;

import com.lf.mm.control.money.IncomeManager;

/**
 * Before Android 4.0: watches the foreground app once a second. When the market leaves the
 * foreground after at least owner.timeoutMillis, the praise is recorded and its income checked;
 * a shorter visit posts the "not done" notice. It gives up after ten minutes.
 */
final class PraiseCheckThread extends Thread {
  private final MarketTask owner;
  private final String marketPackage;
  private final String platform;
  private final String packageName;

  PraiseCheckThread(MarketTask owner, String marketPackage, String platform, String packageName) {
    this.owner = owner;
    this.marketPackage = marketPackage;
    this.platform = platform;
    this.packageName = packageName;
  }

  private boolean isMarketInFront() {
    for (String p : this.owner.getForegroundPackages()) {
      if (this.marketPackage.equals(p))
        return true;
    }
    return false;
  }

  @Override
  public void run() {
    Handler handler = new Handler(Looper.getMainLooper());
    long seenAt = -1L;
    try {
      for (int i = 0; i < 600; i++) {
        Thread.sleep(1000L);
        boolean inFront = isMarketInFront();
        if (inFront && seenAt == -1L) {
          seenAt = System.currentTimeMillis();
        } else if (!inFront && seenAt != -1L) {
          // For example, with timeoutMillis 30000, a market seen at 5 s and gone at 40 s gives
          // 35000 ms, so the praise counts. Gone at 20 s gives 15000 ms, which posts the notice.
          if (System.currentTimeMillis() - seenAt >= this.owner.timeoutMillis) {
            MarketTask.recordPraise(this.owner, this.platform, this.packageName);
            IncomeManager.getInstance(this.owner.context).checkIncome(this.owner.task, new PraiseIncomeCallback(this.owner, handler));
          } else {
            handler.post(new PraiseNotDoneRunnable(this.owner));
          }
          // Either outcome ends the thread. If the market never appears, or never leaves, the
          // thread ends silently after 600 polls.
          return;
        }
      }
    } catch (InterruptedException ignored) {
    }
  }
}
