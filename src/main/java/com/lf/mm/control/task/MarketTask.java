/*
 * Sends the user to an app market to praise an app and later checks whether the praise earned
 * income. init() reads the target package and a "|"-separated platform list from the task's
 * intent, then opens the first platform with a known market package. On API levels above 14 it
 * stores a PraiseRecord in the static lastPraise, and a later execute() on the same task checks
 * income once the timeout has passed. Otherwise a PraiseCheckThread watches the market.
 * hasMarketInstalled() uses the same platform list and channel map to decide whether any matching
 * market is installed.
 */
package com.lf.mm.control.task;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.lf.controler.tools.SaveTime;
import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.task.info.TaskItem;
import com.fentalix.tool.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MarketTask extends BaseTask {

    /**
     * Maps a platform key from the task intent to a market app's package name; a key with no entry
     * is skipped by both init and hasMarketInstalled.
     */
    public static final Map channelPackages = new HashMap();

    /**
     * Shared by all instances, so only the most recently started praise can be checked by execute.
     */
    static PraiseRecord lastPraise;

    static {
        channelPackages.put("wdj", "com.wandoujia.phoenix2");
        channelPackages.put("qq", "com.tencent.android.qqdownloader");
        channelPackages.put("360", "com.qihoo.appstore");
        channelPackages.put("baidu", "com.baidu.appsearch");
        channelPackages.put("goapk", "cn.goapk.market");
        channelPackages.put("hiapk", "com.hiapk.marketpho");
        channelPackages.put("91", "com.dragon.android.pandaspace");
        channelPackages.put("vivo", "com.bbk.appstore");
        channelPackages.put("vivo", "com.oppo.market");
        channelPackages.put("vivo", "com.xiaomi.market");
    }

    long timeoutMillis;
    TaskListener listener;

    public MarketTask(Context context) {
        super(context);
        // Minimum wait before execute checks income: 20 seconds.
        timeoutMillis = 1000L * 20;
    }

    // 根据市场渠道记录好评
    static void recordPraise(MarketTask marketTask, String channel, String packageName) {
        // The app label replaces the package name in the notification; if the package is not
        // found, the raw package name is kept.
        try {
            // 换成应用名
            ApplicationInfo applicationInfo = marketTask.context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            packageName = marketTask.context.getPackageManager().getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only seven channels have a display string; any other channel leaves this null, and no
        // praise notification is sent.
        String channelName;
        if ("360".equals(channel)) {
            channelName = marketTask.context.getResources().getString(
                    R.string(marketTask.context, "task_praise_channel_360"));
        } else if ("91".equals(channel)) {
            channelName = marketTask.context.getResources().getString(
                    R.string(marketTask.context, "task_praise_channel_91"));
        } else if ("baidu".equals(channel)) {
            channelName = marketTask.context.getResources().getString(
                    R.string(marketTask.context, "task_praise_channel_baidu"));
        } else if ("goapk".equals(channel)) {
            channelName = marketTask.context.getResources().getString(
                    R.string(marketTask.context, "task_praise_channel_goapk"));
        } else if ("hiapk".equals(channel)) {
            channelName = marketTask.context.getResources().getString(
                    R.string(marketTask.context, "task_praise_channel_hiapk"));
        } else if ("qq".equals(channel)) {
            channelName = marketTask.context.getResources().getString(
                    R.string(marketTask.context, "task_praise_channel_qq"));
        } else if ("wdj".equals(channel)) {
            channelName = marketTask.context.getResources().getString(
                    R.string(marketTask.context, "task_praise_channel_wdj"));
        } else {
            channelName = null;
        }
        if (channelName != null) {
            PushBean.notifyPraise(marketTask.context, channelName, packageName);
        }
    }

    @Override
    public void init(Context context) {
        // Without a "package" extra there is no app to open in a market, so nothing is launched.
        String packageName = task.getIntentEntry().getIntent()
                .getStringExtra("package");
        if (packageName == null) {
            return;
        }
        task.setPackageName(packageName);
        packageName = task.getPackageName();
        String[] platforms = splitPlatforms(task);
        // Platforms are tried in the order given; the loop breaks after the first one with a
        // mapped market, so at most one market is opened. For "abc|qq", "abc" has no map entry,
        // and only the qq market is opened.
        for (String platform : platforms) {
            // 如果平台有效
            if (platform != null && !"".equals(platform)) {
                // 获取平台对应包名
                String marketPackage = (String) channelPackages.get(platform);
                if (marketPackage != null) {
                    Uri uri = Uri.parse("market://details?id=" + packageName);
                    Intent intent = new Intent();
                    intent.setData(uri)
                            .setPackage(marketPackage);
                    Intent flags = intent
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(flags);

                    // On these API levels the outcome is decided later in execute() from the
                    // stored start time instead of by a watching thread.
                    if (Build.VERSION.SDK_INT > 14) {
                        // android 4.0以上的这边要等执行阶段再判断
                        PraiseRecord praise = new PraiseRecord(this);
                        praise.task = task;
                        // The start time comes from SaveTime rather than the system clock, and
                        // execute measures elapsed time with the same source.
                        praise.startTime = SaveTime.getInstance(
                                this.context)
                                .currentTimeMillis();
                        lastPraise = praise;
                    } else {
                        // android4.0以下监控
                        new PraiseCheckThread(this, marketPackage, platform, packageName)
                                .start();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void execute() {
        // android4.0以上的由这里判断结果
        if (Build.VERSION.SDK_INT > 14) {// android 4.0以上的超过等待时间才去判断
            // Checks only when the stored praise belongs to this task; a praise started later by
            // another task replaces it, and this task then gets no check.
            if (lastPraise != null && lastPraise.task == this.task) {
                // Callbacks are posted to the main looper so listener code runs on the UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                long timeMillis = timeoutMillis;

                // Elapsed time since the market was opened. With startTime 0 and a current time of
                // 25000, 25000 >= 20000, so income is checked. At 5000 the praise is treated as
                // not done.
                long timeInterval = SaveTime.getInstance(context).currentTimeMillis()
                        - lastPraise.startTime;
                if (timeInterval >= timeMillis) {
                    IncomeManager incomeMag = IncomeManager.getInstance(context);
                    incomeMag.checkIncome(lastPraise.task,
                            new PraiseIncomeCallback(this, handler));
                } else {
                    handler.post(new PraiseNotDoneRunnable(this));
                }
            }
        }
    }

    /**
     * True only when the task names a package and at least one of its platforms maps to a market
     * package that an installed app-market activity belongs to.
     */
    public static boolean hasMarketInstalled(Context context, TaskItem taskControl) {
        boolean result = false;
        String _lPackageTemp = taskControl.getIntentEntry()
                .getIntent()
                .getStringExtra("package");
        if (_lPackageTemp != null) {
            String[] platforms = splitPlatforms(taskControl);
            Intent intent = new Intent();
            // Matches main activities in the app-market category, which is how installed stores
            // are found.
            intent.setAction(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_APP_MARKET);
            // 已安装包名队列
            List<ResolveInfo> installList = context.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
            String[] packageNames = null;
            if (installList != null) {
                int size = installList
                        .size();
                packageNames = new String[size];
                for (int index = 0; index < size; index++) {
                    packageNames[index] = installList.get(index).activityInfo.packageName;
                }
            } else {
                packageNames = new String[0];
            }

            // The labeled break stops both loops at the first match, so later platforms are not
            // checked.
            flag: for (String platform : platforms) {
                String marketPackage = (String) channelPackages.get(platform);
                if (marketPackage != null) {
                    // 查找匹配包名
                    int length = packageNames.length;
                    for (int index = 0; index < length; index++) {
                        if (marketPackage.equals(packageNames[index])) {
                            result = true;
                            break flag;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns an empty array when the "platform" extra is absent. A present but blank value splits
     * to one empty entry, which init skips and which finds no map entry in hasMarketInstalled.
     */
    private static String[] splitPlatforms(TaskItem taskControl) {
        String platformStr = taskControl.getIntentEntry()
                .getIntent()
                .getStringExtra("platform");
        if (platformStr != null) {
            platformStr = platformStr.trim();
        }
        String[] platformAry;
        if (platformStr == null) {
            platformAry = new String[0];
        } else {
            // 对平台字符串进行拆分
            platformAry = platformStr.split("\\|");
        }
        return platformAry;
    }

    @Override
    public void setListener(TaskListener listener) {
        this.listener = listener;
    }
}
