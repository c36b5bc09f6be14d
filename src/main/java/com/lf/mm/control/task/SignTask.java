/*
 * Runs a daily sign-in task for an installed app and then starts income checking. init() records
 * an analytics event, then refuses the task if the app has no launch intent or if it was already
 * signed today. Otherwise it opens the app and branches on the platform name: some platforms go to
 * an offer-wall or download SDK, and the rest record task state and start a background
 * SignCheckRunnable. commitSign() later reports or checks the income through IncomeManager, and
 * results reach the UI through runnables posted on the main-thread handler.
 */
package com.lf.mm.control.task;

import aga.fdf.grd.os.df.AppSummaryObject;
import aga.fdf.grd.os.df.DiyOfferWallManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import cn.dow.android.DOW;

import com.hualfling.AdType;
import com.hualfling.DevInit;
import com.lf.controler.tools.ApkUtil;
import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.tool.ClickRecordStore;
import com.lf.mm.control.task.tool.HomeTaskProvider;
import com.fentalix.controler.tools.entry.intent.IntentEntry;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 任务控制器
 * 
 */
public final class SignTask extends BaseTask {
    /**
     * Bound to the main looper, so the failure runnables posted from init run on the UI thread.
     */
    Handler handler;
    TaskListener listener;
    IncomeManager moneyManager;

    public SignTask(Context context) {
        super(context);
        moneyManager = IncomeManager.getInstance(context);
        handler = new Handler(Looper.getMainLooper());
    }

    // 提交签到结果
    static void commitSign(SignTask signTask, TaskItem item) {
        // The platform named "晒钂" reports its income directly, with a flag set when the item's
        // type is "10". Every other platform asks IncomeManager to check income instead.
        if (item.getPlatform().getName().equals("晒钂")) {
            signTask.moneyManager.reportIncome(item, item.getIncome(),
                    Boolean.valueOf("10".equals(item.getType())), item.getPlatform().getName(),
                    new PlatformSignCallback(signTask, item));
        } else {
            signTask.moneyManager.checkIncome(item, new SignIncomeCallback(signTask, item));
        }
    }

    @Override
    public final void init(final Context context) {
        // 点击次数统计
        MobclickAgent.onEvent(this.context, this.context.getString(R
                .string(this.context, "platform_sign_info")), "begin");

        // 获取应用启动意图
        Intent intent = ApkUtil.getLaunchIntent(this.context,
                task.getPackageName());

        // A null launch intent means the package cannot be launched, so the task fails before any
        // date check.
        if (intent == null) {
            // 未安装应用
            MobclickAgent.onEvent(this.context, this.context.getString(R
                    .string(this.context, "platform_sign_info")), task.getPlatform().getName() + "_fail_"
                    + "应用被卸载");
            handler.post(new SignUninstalledRunnable(this));
            return;
        }

        boolean canTask = false;
        // 判断是否可做签到任务
        try {
            // The platform's first task holds the last sign date used for every task of that
            // platform.
            TaskItem history = (TaskItem) task.getPlatform().getTasks()
                    .get(
                            0);
            SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
            long currentTimeMillis = PushBean.currentDate(
                    this.context).getTime();
            final String p1 = sf.format(new Date(currentTimeMillis));
            final String p2 = history
                    .getLastSignDate();
            // Signing is allowed when today's "yyyy/MM/dd" string differs from the last sign date,
            // or when it matches but this task's sign state is still 0.
            if (!p1.equals(p2)) {
                // 上次签到不是今天
                canTask = true;
            }
            if (p1.equals(p2) && task.getSignState() == 0) {
                canTask = true;
            }
        } catch (Exception e) {
        }

        if (!canTask) {
            // 签到时间条件不够
            MobclickAgent.onEvent(this.context, this.context.getString(R
                    .string(this.context, "platform_sign_info")), task.getPlatform().getName() + "_fail_"
                    + "签到时间条件不够");
            handler.post(new SignTimeRunnable(this));
            return;
        }

        // 尝试启动应用
        if (task.getPlatform().getTool() instanceof HomeTaskProvider) {
            Context appContext = this.context;
            IntentEntry entry = task.getIntentEntry();
            String packageName = entry.getIntent().getPackage();
            if (ApkUtil.isInstall(appContext, packageName)) {
                // The launch route is chosen in order: an explicit component class, then a "uri"
                // extra, then the default launch intent. Blank values and the literal "null" count
                // as absent.
                String className = entry.getIntent().getComponent() == null ? null
                        : entry.getIntent().getComponent().getClassName().trim();
                String uriString = entry.getIntent().getStringExtra("uri");
                if (className != null && !"".equals(className.trim()) && !"null".equals(className)) {
                    // 指定了启动页面
                    appContext.getApplicationContext().startActivity(
                            entry.getIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if (uriString != null && !"".equals(uriString) && !"null".equals(uriString)) {
                    // 通过uri打开应用
                    if (ApkUtil.isInstall(appContext, packageName)) {
                        try {
                            Uri uri = Uri.parse(uriString);
                            appContext.startActivity(new Intent(Intent.ACTION_VIEW, uri)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setPackage(packageName));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // 默认启动页面，带上附加信息
                    Intent launchIntent = ApkUtil.getLaunchIntent(appContext, packageName);
                    // Copies the entry intent's extras and data into the default launch intent,
                    // using the fill-in flags as given.
                    launchIntent.fillIn(entry.getIntent(), 39);
                    appContext.getApplicationContext().startActivity(
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        } else {
            this.context.getApplicationContext().startActivity(
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        if ("三有".equals(task.getPlatform().getName())) {
            // 获取推荐应用信息
            Object object = task.getAdData();
            // The cast in the next call requires this.context to be an Activity.
            AppSummaryObject app = (AppSummaryObject) object;
            if (app != null) {
                // 下载应用
                DiyOfferWallManager.getInstance(this.context).openOrDownloadApp(
                        (Activity) this.context, app);
            }
        } else if ("点乐".equals(task.getPlatform().getName())) {
            // Only ad data "0", "1" or "2" maps to an ad type; any other value skips both the
            // click record and the download.
            AdType adType = null;
            if ("0".equals(task.getAdData())) {
                adType = AdType.ADSIGNTASKLIST;
            } else if ("1".equals(task.getAdData())) {
                adType = AdType.ADTIMETASKLIST;
            } else if ("2".equals(task.getAdData())) {
                adType = AdType.ADINSTALLTASKLIST;
            }
            if (adType != null) {
                // 广告类型有效
                // 添加点击记录
                ClickRecordStore.getInstance(this.context).addRecord(
                        "点乐", task);
                // 点击广告
                DevInit.download(this.context, task.getAdId(), adType, new DianleDownloadListener(this));
            }
        } else if ("多盟".equals(task.getPlatform().getName())) {
            // 多盟平台
            // 添加点击记录
            ClickRecordStore.getInstance(this.context).addRecord(
                    "多盟", task);

            // 下载应用
            DomobDownloadWatcher.getInstance(this.context).setListener(listener);
            DomobDownloadWatcher.getInstance(this.context).setTask(task);
            // Integer.valueOf throws NumberFormatException if the offer id is not numeric.
            Integer id = Integer.valueOf(task.getOfferId());
            DOW.getInstance(this.context).download(this.context, id, task.getPackageName());
        } else {
            // For these named platforms, a call made while isRunning() is true returns before any
            // state is recorded. Other platforms skip the guard and always start a new check.
            if ("晒钂".equals(task.getPlatform().getName())) {
                if(isRunning()){
                    return;
                }
                //如果现在有晒钂的任务在跑，就直接在这里退出
                markRunning();
            } else if ("自家".equals(task.getPlatform().getName()) || "万普".equals(task.getPlatform().getName())) {
                if(isRunning()){
                    return;
                }
                //如果现在有自家或者万普的任务在跑，就不启动新任务
                markRunning();
            }
            // The task state is recorded before the check thread starts, so the thread can read
            // it.
            TaskStateRecorder.getInstance(this.context).record(task);
            // 配置应用状态监听
            startSignCheck();
        }
    }

    @Override
    public final void execute() {

    }

    @Override
    public final void setTask(TaskItem task) {
        super.setTask(task);
        this.task.prepare();
    }

    @Override
    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    private void startSignCheck() {
        // 等待并检测应用
        try {
            task.prepare();
            // The check runs on its own named thread with a 1000 ms argument. Exceptions from
            // prepare or from starting the thread are swallowed, so no check is started and the
            // caller is not told.
            Thread checkThread = new Thread(new SignCheckRunnable(this, 1000L,
                    context));
            checkThread.setName("签到任务检查");
            checkThread.start();
        } catch (Exception ex) {

        }
    }
}
