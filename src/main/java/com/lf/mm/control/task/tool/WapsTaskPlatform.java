/*
 * Adapts the Waps ad SDK to the task system. start2 initialises AppConnect and asks TaskCenter to
 * load ads, and the package-level static helpers give the load callbacks access to record loading,
 * ad conversion and the started flag. convertAds turns SDK ads into AppTaskInfo, caches their
 * icons and saves each one under waps/src. buildNewTasks and getPendingTasks turn those into
 * TaskInfo objects with a download stage and, once click records are held in adTasks, sign-in
 * stages whose done state comes from those records. The loaded and adTasks fields choose between
 * the download-only build and the record-based build.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;

import com.lf.controler.tools.SoftwareData;
import com.lf.mm.control.common.InstallChecker;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.info.TaskRecord;
import com.lfwx.tools.AdInfo;
import com.lfwx.tools.AppConnect;
import com.fentalix.tool.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WapsTaskPlatform extends AbstractTaskPlatform {
    // 媒体id
    private String appKey = "YOUR_WAPS_APP_KEY";
    /**
     * Click records (TaskRecord) for this platform. start2 clears the field; while it is null,
     * getPendingTasks returns nothing and buildNewTasks builds download-only tasks.
     */
    transient List adTasks;
    /**
     * TaskInfo objects keyed by package name; buildTasks reuses an entry's stage layout when it
     * has more than one stage. The map starts empty.
     */
    transient Map tasksById;
    /**
     * While true, getPendingTasks returns nothing and buildNewTasks takes the download-only
     * branch; start2 resets it to false.
     */
    transient boolean loaded;
    /**
     * Set by start2 and cleared by resetStarted; while it is true, further start2 calls return at
     * once.
     */
    boolean started;
    public WapsTaskPlatform(Context context){
        super(context);
        // This resource string replaces appKey's initial value, and start2 uses it when no BOBO_ID
        // meta-data value is found.
        appKey = context.getResources().getString(R.string(
                context, "ssmm_ad_key_wp"));
        tasksById = new HashMap();
    }

    /**
     * Converts SDK ads to AppTaskInfo, caches their icons, and saves every result under waps/src.
     */
    private List convertAds(List ads){
        List tasks = new ArrayList();
        for (AdInfo adI : (List<AdInfo>) ads) {
            String adName = adI.getAdName();
            AppTaskInfo task = new AppTaskInfo();
            // HTML markup in the SDK description is rendered to plain text, and trim removes
            // surrounding whitespace such as trailing line breaks.
            task.setDescription(Html.fromHtml(adI.getDescription()).toString().trim());
            task.setDownload(adI.getDownUrl());
            task.setFilesize(adI.getFilesize());
            Bitmap bitmap = adI.getAdIcon();
            File taskCacheDir = PushBean.getTaskDataDir(getContext());
            File iconCacheFile = new File(taskCacheDir, "/waps" + '/' + adI.getAdId());
            iconCacheFile.getParentFile().mkdirs();
            // length() is 0 both for a missing file and for an empty one, so a non-empty cached
            // icon is reused even when the SDK gives no bitmap.
            if(iconCacheFile.length()==0){
                try {
                    // 没有缓存图标且拿不到可用图标的广告不加入列表
                    if(bitmap==null || bitmap.isRecycled()){
                        continue;
                    }
                    // PNG is lossless, so the quality value 75 has no effect here.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 75, new FileOutputStream(iconCacheFile));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // The local path is stored as the icon URL even when the FileOutputStream could not be
            // opened, in which case the file may not exist.
            task.setIconUrl(iconCacheFile.getAbsolutePath());
            // The id is the package name, so saveTask names each file after its package and a
            // later ad with the same package overwrites it.
            task.setId(adI.getAdPackage());
            for(String url : adI.getImageUrls()){
                task.getInfoImages().add(
                        url
                );
            }
            task.setVer(adI.getVersion());
            task.setName(adName);
            task.setPackageName(adI.getAdPackage());
            tasks.add(task);
        }
        File dir = new File(PushBean.getTaskDataDir(getContext())
                + "/waps/src");
        dir.mkdirs();
        for(AppTaskInfo task:(List<AppTaskInfo>)tasks){
            // Every converted ad is written under waps/src; loadTasks reads these files back only
            // when the package name contains a dot.
            AbstractTaskPlatform.saveTask(dir, task);
        }
        return tasks;
    }
    private List filterByPlatform(String pkgName){
        List records = new ArrayList();
        // Every caller in this class reaches this only when adTasks is non-null; a package with no
        // records gives an empty list.
        for(TaskRecord r : (List<TaskRecord>)adTasks){
            if(r.getPackageName().equals(pkgName)){
                records.add(r);
            }
        }
        return records;
    }

    // 回调通过主线程的Handler分发
    static void requestRecords(WapsTaskPlatform platform, Context context, ResultCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The callback is wrapped together with this platform and a main-looper Handler in a
        // RecordLoadCallback and handed to TaskCenter.loadTasks.
        TaskCenter.getInstance(context.getApplicationContext()).loadTasks(new RecordLoadCallback(platform, context, handler, callback));
    }

    /**
     * Lets other classes in this package reach the private convertAds.
     */
    static List convertAdList(WapsTaskPlatform platform, List ads) {
        return platform.convertAds(ads);
    }

    static void resetStarted(WapsTaskPlatform platform, boolean started) {
        // Clearing started lets the next start2 call run its full load again.
        platform.started = false;
    }

    /**
     * Builds a full TaskInfo for each AppTaskInfo, with a download stage and sign-in stages, and
     * marks stages done from the click records in adTasks.
     */
    private List buildTasks(List ads){
        List tasks = new ArrayList();
        TaskConfig config = TaskConfig.getInstance(getContext());

        TaskMessage msg = config.getTaskMessage(this);
        long expireTime = config.getExpireTime(this);
        for(AppTaskInfo ad:(List<AppTaskInfo>)ads){
            double signIncome = config.getThirdSignIncome(this);
            int n_cnt = config.getThirdSignCount(this);
            List records = filterByPlatform(ad.getPackageName());
            TaskInfo task = new TaskInfo();
            task.setTaskInfo(ad.getDescription());
            task.setIcon(ad.getIconUrl());
            // The id prefix matches buildNewTasks, so package a.b gives waps_a.b on both paths.
            task.setTaskId("waps_"+ad.getPackageName());
            task.setName(ad.getName());
            task.setPackageName(ad.getPackageName());
            task.setProvider(this);
            task.setTypeId(1);
            for(String image:(List<String>)ad.getInfoImages()){
                task.addInfoImage(image);
            }
            List stages = new ArrayList();

            TaskInfo cache = (TaskInfo) tasksById.get(ad.getPackageName());
            // A cached task needs at least two stages, a download template plus one or more sign
            // stages, before its layout is reused.
            if(cache!=null && cache.getSubTasks()!=null && cache.getSubTasks().size()>1){
                List subs = cache.getSubTasks();
                // The first cached stage supplies the content, time limit and remark for the new
                // download stage; the remaining ones become sign stages.
                TaskItem d = (TaskItem) subs.remove(0);
                TaskItem downStage = new TaskItem();
                downStage.setPackageName(ad.getPackageName());
                downStage.setDownloadUrl(ad.getDownload());
                downStage.setStageId("1");
                downStage.setIncome(config.getTaskIncome(this) + "");
                downStage.setTask(task);
                downStage.setAppName(ad.getName());
                downStage.setStatus(-1);
                downStage.setType("10");
                downStage.setVersion(ad.getVer());
                downStage.setTitle(msg.getDownloadTitle());
                downStage.setContent(d.getContent());
                downStage.setFileSize(ad.getFilesize()+"MB");
                downStage.setTimeLimit(d.getTimeLimit());
                downStage.setRemark(d.getRemark());
                for(TaskRecord r : (List<TaskRecord>)records){
                    // Only the first type 10 record is used: it marks the download stage done and
                    // sets its status to -3.
                    if (!r.getType().equals((Object) "10")) continue;
                    downStage.setDone(true);
                    downStage.setStatus(-3);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date d2 = format.parse(r.getTime());
                        downStage.setDoneDate(d2);
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                    break;
                }
                stages.add(downStage);
                // Each remaining cached stage becomes a type 20 stage that keeps its stage id, so
                // the record matching below still finds it.
                for(TaskItem oldStage : (List<TaskItem>)subs){
                    TaskItem stage = new TaskItem();
                    stage.setPackageName(ad.getPackageName());
                    stage.setDownloadUrl(ad.getDownload());
                    stage.setStageId(oldStage.getStageId());
                    stage.setIncome(signIncome + "");
                    stage.setTask(task);
                    stage.setAppName(ad.getName());
                    stage.setType("20");
                    stage.setVersion(ad.getVer());
                    stage.setTitle(msg.getSignTitle());
                    stage.setFileSize(ad.getFilesize()+"MB");
                    stage.setContent(oldStage.getContent());
                    stage.setSignCount(oldStage.getSignCount());
                    stage.setTimeLimit(oldStage.getTimeLimit());
                    stage.setRemark(oldStage.getRemark());
                    stage.setDayInterval(oldStage.getDayInterval());
                    stages.add(stage);
                }
            }else{
                // Without a usable cached layout, the default is three stages with ids 1, 2 and 3:
                // download, then sign-ins on the next day and the third day.
                TaskItem downStage = new TaskItem();
                downStage.setPackageName(ad.getPackageName());
                downStage.setDownloadUrl(ad.getDownload());
                downStage.setStageId("1");
                downStage.setIncome(config.getTaskIncome(this) + "");
                downStage.setTask(task);
                downStage.setAppName(ad.getName());
                downStage.setStatus(-1);
                downStage.setType("10");
                downStage.setVersion(ad.getVer());
                downStage.setTitle(msg.getDownloadTitle());
                downStage.setContent(msg.getDownloadContent());
                downStage.setFileSize(ad.getFilesize()+"MB");
                downStage.setTimeLimit(expireTime);
                for(TaskRecord r : (List<TaskRecord>)records){
                    if (!r.getType().equals("10")) continue;
                    downStage.setDone(true);
                    downStage.setStatus(-3);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date d = format.parse(r.getTime());
                        downStage.setDoneDate(d);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                stages.add(downStage);
                TaskItem stage = new TaskItem();
                stage.setPackageName(ad.getPackageName());
                stage.setDownloadUrl(ad.getDownload());
                stage.setStageId("2");
                stage.setIncome(signIncome + "");
                stage.setTask(task);
                stage.setAppName(ad.getName());
                stage.setType("20");
                stage.setVersion(ad.getVer());
                stage.setTitle(msg.getSignTitle());
                stage.setFileSize(ad.getFilesize() + "MB");
                stage.setContent("次日体验软件一分钟");
                stage.setSignCount(n_cnt);
                stage.setTimeLimit(60000L);
                stages.add(stage);
                stage = new TaskItem();
                stage.setPackageName(ad.getPackageName());
                stage.setDownloadUrl(ad.getDownload());
                stage.setStageId("3");
                stage.setIncome(signIncome + "");
                stage.setTask(task);
                stage.setAppName(ad.getName());
                stage.setType("20");
                stage.setVersion(ad.getVer());
                stage.setTitle(msg.getSignTitle());
                stage.setFileSize(ad.getFilesize() + "MB");
                stage.setContent("第三日体验软件一分钟");
                stage.setSignCount(n_cnt);
                // Only stage 3 sets a day interval of 1; stage 2 leaves it at TaskItem's default.
                stage.setDayInterval(1);
                stage.setTimeLimit(60000L);
                stages.add(stage);
            }
            for(TaskRecord record:(List<TaskRecord>)records){
                // Type 20 records are matched by stage id against every stage, so a record with
                // stage id 1 would also mark the download stage.
                if(record.getType().equals("20")){
                    for(TaskItem s : (List<TaskItem>)stages){
                        if(record.getStageId().equals(s.getStageId())){
                            SimpleDateFormat simpleformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                Date date = simpleformat.parse(record.getTime());
                                s.setDoneDate(date);
                                // setDone runs after the parse, so a bad timestamp leaves the
                                // stage not done.
                                s.setDone(true);
                            } catch (ParseException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
            }


            task.setSubTasks(stages);
            double money = 0.0;
            // money is the sum of stage incomes: a task income of 0.5 plus two sign stages at 0.2
            // gives 0.9. Each income string must parse as a double.
            for(TaskItem stage:(List<TaskItem>)stages){
                money += Double.parseDouble(stage.getIncome());
            }
            task.setMoney(money);
            tasks.add(task);
        }
        return tasks;
    }
    /*
     * 从本地缓存构建任务，只保留下载已完成且未超过7天的任务
     */
    final List getPendingTasks() {
        List tasks = new ArrayList();
        // With loaded set, nothing is read from disk and an empty list is returned.
        if (loaded) {
            return tasks;
        }
        // Without click records, done states cannot be known, so the list stays empty.
        if (adTasks != null) {
            List loadedAds = this.loadTasks(new File(PushBean.getTaskDataDir(getContext()) + "/waps/src"));
            ArrayList copiedAds = new ArrayList();
            List<AppTaskInfo> infos = loadedAds;
            for (AppTaskInfo info : infos) {
                copiedAds.add(info);
            }
            tasks = buildTasks(copiedAds);
            ArrayList weekAgoTasks = new ArrayList();
            for (TaskInfo task : (List<TaskInfo>) tasks) {
                boolean weekAgo = false;
                // Index 0 is the download stage in both branches of buildTasks.
                TaskItem downStage = (TaskItem) task.getSubTasks().get(0);
                if (downStage.isDone()) {
                    String downloadDate = downStage.getDoneDateText();
                    if (downloadDate != null && !"".equals(downloadDate)) {
                        // The done-date text is parsed as a date only, giving midnight of that
                        // day; if the text is in another format, the exception is printed and the
                        // task is kept.
                        SimpleDateFormat downloadSdf = new SimpleDateFormat("yyyy/MM/dd");
                        try {
                            long downloadTimestamp = downloadSdf.parse(downloadDate).getTime();
                            long currentTimestamp = PushBean.currentDate(getContext()).getTime();
                            // Integer division truncates: a download 8 days and 1 hour ago gives 8
                            // and is removed, while 7 days and 23 hours gives 7 and is kept.
                            long days = (currentTimestamp - downloadTimestamp) / (1000 * 60 * 60 * 24);
                            if (days > 7) {
                                weekAgo = true;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A done stage without date text, for example after a failed timestamp
                        // parse in buildTasks, is dropped.
                        weekAgo = true;
                    }
                } else {
                    weekAgo = true;
                }
                if (weekAgo) {
                    weekAgoTasks.add(task);
                }
            }
            // Removal happens after the loop, so the list is not changed while it is being
            // iterated.
            for (int i = 0; i < weekAgoTasks.size(); i++) {
                tasks.remove(weekAgoTasks.get(i));
            }
        }
        return tasks;
    }
    @Override
    public final int getPriority() {
        // The priority comes from a string resource and must parse as an int, or a
        // NumberFormatException is thrown.
        return Integer.parseInt(getContext().getResources().getString(R.string(getContext(), "priority_waps")));
    }
    /**
     * Null or empty infos give an empty list. Otherwise the builder either makes download-only
     * tasks or merges the infos with saved tasks and does a full record-based build.
     */
    final List buildNewTasks(List infos) {
        List newTasks = new ArrayList();
        TaskConfig conf = TaskConfig.getInstance(getContext());
        TaskMessage msg = conf.getTaskMessage(this);
        long expireTime = conf.getExpireTime(this);
        if ((infos != null) && (infos.size() > 0)) {
            // Download-only mode: used when records are missing or loaded is set.
            if ((loaded) || (adTasks == null)) {
                for (AppTaskInfo ad : (List<AppTaskInfo>)infos) {
                    TaskInfo task = new TaskInfo();
                    task.setTaskInfo(ad.getDescription());
                    task.setIcon(ad.getIconUrl());
                    task.setTaskId("waps_" + ad.getPackageName());
                    // In this mode, the task's money equals the single download stage's income.
                    task.setMoney(conf.getTaskIncome(this));
                    task.setName(ad.getName());
                    task.setPackageName(ad.getPackageName());
                    task.setProvider(this);
                    task.setTypeId(1);
                    for (String image : (List<String>)ad.getInfoImages()) {
                        task.addInfoImage(image);
                    }
                    List subTasks = new ArrayList();
                    TaskItem downStage = new TaskItem();
                    downStage.setPackageName(ad.getPackageName());
                    downStage.setDownloadUrl(ad.getDownload());
                    downStage.setStageId("1");
                    downStage.setIncome(conf.getTaskIncome(this) + "");
                    downStage.setTask(task);
                    downStage.setAppName(ad.getName());
                    downStage.setStatus(-1);
                    downStage.setType("10");
                    downStage.setVersion(ad.getVer());
                    downStage.setTitle(msg.getDownloadTitle());
                    downStage.setContent(msg.getDownloadContent());
                    downStage.setFileSize(ad.getFilesize() + "MB");
                    downStage.setTimeLimit(expireTime);
                    // An app that is already installed marks the download stage done, without a
                    // record or done date.
                    if (InstallChecker.isInstalled(getContext(), ad.getPackageName()) == true) {
                        downStage.setDone(true);
                    }
                    subTasks.add(downStage);
                    task.setSubTasks(subTasks);
                    newTasks.add(task);
                }
            } else {
                // Record mode: the fresh infos plus saved tasks from waps/src go through
                // buildTasks.
                List locatedTasks = loadTasks(new File(PushBean.getTaskDataDir(getContext()) + "/waps/src"));
                ArrayList allTasks = new ArrayList();
                for (AppTaskInfo info : (List<AppTaskInfo>)infos)
                    allTasks.add(info);
                for (AppTaskInfo localTask : (List<AppTaskInfo>)locatedTasks) {
                    boolean shouldAdd = true;
                    // A saved task is dropped when a fresh info has the same package name.
                    Iterator iterator2 = infos.iterator();

                    while (iterator2.hasNext()) {
                        AppTaskInfo info = (AppTaskInfo) iterator2.next();
                        if (info.getPackageName().equals(localTask.getPackageName())) {
                            shouldAdd = false;
                            break;
                        }
                    }

                    // 本地缓存中不在新列表里的任务：没有记录或下载记录超过7天的不再加入
                    if (shouldAdd) {
                        List records = filterByPlatform(localTask.getPackageName());
                        if (records != null && records.size() > 0) {
                            for (TaskRecord record : (List<TaskRecord>) records) {
                                // Only the first type 10 record decides; a saved task with records
                                // but no type 10 record keeps shouldAdd true and is added.
                                if (record.getType().equals("10")) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    try {
                                        Date doneDate = sdf.parse(record.getTime());
                                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");
                                        long doneTime = doneDate.getTime();
                                        long now = PushBean.currentDate(getContext()).getTime();
                                        long days = (now - doneTime) / (1000 * 60 * 60 * 24);

                                        // Same truncating day count as getPendingTasks: only 8 or
                                        // more whole days since the download drop the task.
                                        if (days > 7) {
                                            shouldAdd = false;
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        // A download time that cannot be parsed also drops the
                                        // saved task.
                                        shouldAdd = false;
                                    }
                                    break;
                                }
                            }
                        } else {
                            shouldAdd = false;
                        }
                    }
                    if (shouldAdd)
                        allTasks.add(localTask);
                }

                // This branch returns the merged multi-stage tasks, never newTasks.
                return buildTasks(allTasks);
            }

        }
        return newTasks;
    }

    @Override
    public final void start2(Context context, ResultCallback callback) {
        // A second call made before resetStarted is ignored.
        if (started) {
            return;
        }
        started = true;
        // Clearing adTasks and loaded puts the builders into download-only mode until adTasks is
        // set again.
        adTasks = null;
        loaded = false;
        String key = SoftwareData.getMetaData("BOBO_ID", context);
        // A non-empty BOBO_ID meta-data value takes precedence over appKey.
        AppConnect.getInstance(key == null || "".equals(key) ? appKey : key, "waps", context);
        // Ad loading continues asynchronously through AdLoadCallback, which holds this platform,
        // the context and the caller's callback.
        TaskCenter.getInstance(context.getApplicationContext()).loadAds(new AdLoadCallback(this, context, callback));
    }

    @Override
    public final boolean isInstalled() {
        try {
            // The SDK counts as present when its AppConnect class can be loaded.
            Class.forName("com.lfwx.tools.AppConnect");
            System.out.println("WapsTaskTuis.isInstall()");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final void onStageEnd(TaskItem stage) {
    }

    @Override
    public final void onStageStart(TaskItem stage) {
    }

    @Override
    public final String getName() {
        return "Waps";
    }

}
