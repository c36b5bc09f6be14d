/*
 * Runs rounds of task loading from several task platforms and merges their results into the task
 * list shown to the user. loadTasks resets the round state and asks TaskConfig for configuration.
 * PlatformLoadCallback then starts each installed platform, and every reply comes back as
 * MSG_TASK_RESULT on a main-looper Handler, so handleMessage and the counters it updates run on
 * the main thread. A round ends when responseCount reaches pendingCount or when MSG_TIMEOUT fires
 * after 16 seconds; either way the listener gets onAllFailed or onRoundDone. updateTasks splits
 * tasks between the visible list and doneTasks, broadcasts count changes and sorts by network
 * type.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lf.controler.tools.NetWorkManager;
import com.lf.controler.tools.SaveTime;
import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.task.TaskDuoMengWall;
import com.lf.mm.control.task.TaskMonitor;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 加载api的管理类
 */
public final class TaskPlatformManager implements Handler.Callback {
    private static TaskPlatformManager instance;
    /**
     * Every platform instance created so far; updateTasks compares its size with loadedPlatforms
     * to tell when all of them have loaded.
     */
    List platforms;
    /**
     * Tasks with a subtask dated today; updateTasks replaces it with a fresh list on each call,
     * and it is null until the first such call.
     */
    private List doneTasks;
    /**
     * Number of doneTasks entries whose today subtask is not type "20"; reset to 0 when a round
     * starts.
     */
    private int completedCount;
    Context context;
    private boolean loading;
    private TaskListener taskCallback;
    Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * Starts at -1; if it is 1 when a later round starts, two more platforms are appended and it
     * becomes 2, so that happens once.
     */
    private int platformState = -1;
    /**
     * Replies expected this round, one per platform PlatformLoadRunnable started; compared with
     * responseCount to end the round.
     */
    int pendingCount;
    static int MSG_TASK_RESULT = 1;
    static int MSG_TIMEOUT = 2;
    /**
     * Replies this round whose arg1 was not 200; when it equals pendingCount, every platform
     * failed.
     */
    private int failCount;
    /**
     * Platforms that replied with success this round, in reply order until updateTasks sorts them
     * by priority.
     */
    private List loadedPlatforms;
    /**
     * Replies of either kind received this round; the first one decides between onTasksLoaded and
     * onTasksUpdated.
     */
    private int responseCount;
    /**
     * Tasks shown to the user; cleared when a round starts and rebuilt by updateTasks, which also
     * locks on this list.
     */
    private List tasks;
    private com.lf.mm.control.task.info.TaskInfo currentTask;
    private List specialTasks;// 首页任务
    /**
     * Task count last broadcast, so updateTasks sends the tasknumchange broadcast only when the
     * size changes.
     */
    private int lastSentCount = 0;
    /**
     * Cleared on timeout so PlatformResultCallback drops late replies; set again when the next
     * round starts.
     */
    boolean active = true;

    /**
     * Creating the manager also starts TaskLooper and TaskMonitor, and registers an InnerReceiver
     * on the application context for connectivity changes and the per-minute ACTION_TIME_TICK
     * broadcast.
     */
    private TaskPlatformManager(Context c) {
        context = c;
        loadedPlatforms = new ArrayList();
        tasks = new ArrayList();
        specialTasks = new ArrayList();

        TaskLooper.getInstance(c).start();
        TaskMonitor.getInstance(c).start();

        IntentFilter intentFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_TIME_TICK); // 时间改变
        c.getApplicationContext().registerReceiver(
                new InnerReceiver(this), intentFilter);
    }

    private void sortTasks(List list) {
        // Connection types 0 and 2 select ManagerOrderComparator; any other value selects
        // StageOrderComparator.
        int conType = NetWorkManager.getInstance(context).getConType();
        if (conType != 0 && conType != 2)
            Collections.sort(list, new StageOrderComparator(this));
        else
            Collections.sort(list, new ManagerOrderComparator(this));
    }

    /**
     * Lazily creates the single instance without synchronization, keeping the first Context it is
     * given.
     */
    public static TaskPlatformManager getInstance(Context c) {
        if (instance == null) {
            instance = new TaskPlatformManager(c);
        }
        return instance;
    }

    public List getTasks() {
        return tasks;
    }

    /**
     * A call made while a round is loading only replaces the listener, so the running round
     * reports to the newest caller.
     */
    public void loadTasks(Context ctx, TaskListener callback) {
        taskCallback = callback;
        if (!loading) {
            loading = true;
            // Without a connection the caller gets onAllFailed at once, and loading is cleared so
            // a later call can try again.
            if (!NetWorkManager.getInstance(context).isConnect()) {
                callback.onAllFailed();
                loading = false;
                return;
            }
            // Per-round state is reset before the config fetch. Platforms start only after
            // TaskConfig reports success.
            completedCount = 0;
            TaskDuoMengWall.reset();
            TaskCenter.getInstance(context).refreshTasks();
            // Cleared here so specialTasks holds only home tasks collected by handleMessage in
            // this round.
            specialTasks.clear();
            tasks.clear();
            active = true;
            // The first round creates six platforms in a fixed order; later rounds reuse the same
            // instances.
            if (platforms == null) {
                platforms = new ArrayList();
                platforms.add(new WapsTaskPlatform(context));
                platforms.add(new HomeTaskProvider(context));
                platforms.add(new SanyouProvider(context));
                platforms.add(new DianLeTask(context));
                platforms.add(new DuoMengTool(context));
                platforms.add(new DianRuTool(context));
            } else if (platformState == 1) {
                platforms.add(new DianLeTask(context));
                platforms.add(new WapsTaskPlatform(context));

                platformState = 2;
            }
            // Success replies from the previous round are dropped so updateTasks merges only this
            // round's platforms.
            loadedPlatforms.clear();
            TaskConfig ress = TaskConfig.getInstance(context.getApplicationContext());
            // Platforms receive ctx, the caller's Context, through this callback, while the
            // configuration itself is fetched with the application context.
            ress.fetchConfig(new PlatformLoadCallback(this, ctx));
        }

    }

    /**
     * Delegates straight to TaskCenter; none of this manager's state changes.
     */
    public void requestTasks(UserInfo user, List flows,
                             ResultCallback callback) {
        TaskCenter tc = TaskCenter.getInstance(context);
        tc.submitTask(user, flows, callback);
    }

    /**
     * Removes a finished task from the visible list. For type 5 tasks, the entry whose package
     * name equals the device id is removed. For other tasks, the task's own TaskInfo is removed.
     * If one of its subtasks is dated today, the task joins doneTasks and counts toward
     * completedCount, unless that subtask is type "20".
     */
    public void completeTask(com.lf.mm.control.task.info.TaskItem taskItem) {
        com.lf.mm.control.task.info.TaskInfo taskInfo = taskItem.getTaskInfo();
        String uuid = UserSession.getInstance().getDeviceId();
        if (taskInfo.getTypeId() == 5 && tasks != null
                && uuid != null) {
            com.lf.mm.control.task.info.TaskInfo deleteTaskInfo = null;
            Iterator iterator = tasks.iterator();
            // The loop scans the whole list, so the last entry matching the device id is the one
            // removed.
            while (iterator.hasNext()) {
                com.lf.mm.control.task.info.TaskInfo temp = (com.lf.mm.control.task.info.TaskInfo) iterator
                        .next();
                if (temp.getPackageName().equals(uuid))
                    deleteTaskInfo = temp;
            }
            tasks.remove(deleteTaskInfo);
        } else {
            if (tasks != null && tasks.contains(taskInfo)) {
                tasks.remove(taskInfo);// 删除原来的
                // Days are compared as yyyy/MM/dd strings built from SaveTime's clock, so only the
                // calendar day matters.
                SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
                String now = df.format(new Date(SaveTime.getInstance(context)
                        .currentTimeMillis()));
                List subTasks = taskInfo.getSubTasks();
                for (int i = 0; i < subTasks.size(); i++) {
                    com.lf.mm.control.task.info.TaskItem subTask = (com.lf.mm.control.task.info.TaskItem) subTasks
                            .get(i);
                    if (now.equals(subTask.getDate())) {
                        doneTasks.add(taskInfo);
                        // 不是签到任务
                        if (!subTask.getType().equals("20"))
                            completedCount++;
                        break;
                    }
                }
            }
            // The analytics event is logged on every non-type-5 call, whether or not the task was
            // in the list.
            String des_success = context
                    .getString(com.fentalix.tool.R.string(context, "home_apk_parsing"));
            MobclickAgent.onEvent(context, des_success, "success");
        }
    }

    /**
     * Handles only DianRu results; any other managerName is ignored. The matching task is the last
     * one whose provider is a DianRuTool and whose id is "dianru_" plus the package name, and two
     * analytics events are logged for each match.
     */
    public void onPlatformResult(String packageName, String managerName) {
        if (managerName.equals("DianRu")) {
            com.lf.mm.control.task.info.TaskInfo task = null;
            Iterator iterator = tasks.iterator();
            while (iterator.hasNext()) {
                com.lf.mm.control.task.info.TaskInfo temp = (com.lf.mm.control.task.info.TaskInfo) iterator
                        .next();
                if (temp.getProvider() instanceof DianRuTool
                        && temp.getTaskId().equals("dianru_" + packageName)) {
                    String task_dr = context
                            .getString(com.fentalix.tool.R.string(context, "task_dr_info"));
                    MobclickAgent.onEvent(context, task_dr, "finished");
                    String des_jh = context
                            .getString(com.fentalix.tool.R.string(context, "platform_jh"));
                    MobclickAgent.onEvent(context, des_jh, "\u70b9\u5165");
                    task = temp;
                }
            }
            if (task != null) {
                TaskPlatformManager tm = getInstance(context);
                // tm is this same singleton; the matched task becomes current before any of its
                // subtasks is completed.
                tm.setCurrentTask(task);
                // 只处理第一个未完成的子任务
                Iterator iterator2 = task.getSubTasks().iterator();
                // Completed subtasks are skipped, and at most one subtask is completed per call.
                while (iterator2.hasNext()) {
                    com.lf.mm.control.task.info.TaskItem temp = (com.lf.mm.control.task.info.TaskItem) iterator2
                            .next();
                    if (temp.isCompleted())
                        continue;
                    completeTask(temp);
                    break;
                }
            }
        }
    }

    /**
     * Returns true at once when every subtask is finished. Otherwise it finds the last type "10"
     * subtask and the one after it, and the first uncompleted subtask and the one before it, then
     * decides from dates and intervalDays. A ParseException, or a pending subtask of a type not
     * listed below, ends in false.
     */
    public boolean isTaskValid(com.lf.mm.control.task.info.TaskInfo taskInfo) {
        if (!taskInfo.isAllSubTasksFinished()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            com.lf.mm.control.task.info.TaskItem expTask = null;
            com.lf.mm.control.task.info.TaskItem nextTask = null;
            com.lf.mm.control.task.info.TaskItem lastTask = null;
            com.lf.mm.control.task.info.TaskItem preTask = null;

            List subTasks = taskInfo.getSubTasks();
            int size = subTasks.size();
            for (int i = 0; i < size; i++) {
                com.lf.mm.control.task.info.TaskItem subTask = (com.lf.mm.control.task.info.TaskItem) subTasks
                        .get(i);
                if (subTask.getType().equals("10")) {
                    // Later type "10" subtasks overwrite earlier ones, so expTask ends as the last
                    // one.
                    expTask = subTask;
                    if (i + 1 < size)
                        nextTask = (com.lf.mm.control.task.info.TaskItem) subTasks.get(i + 1);
                }
                // 找到第一个未完成的子任务
                if (lastTask == null && !subTask.isCompleted()) {
                    lastTask = subTask;
                    if (i - 1 >= 0)
                        preTask = (com.lf.mm.control.task.info.TaskItem) subTasks.get(i - 1);
                }
            }

            // 今天是体验任务的日期
            if (expTask != null
                    && sdf.format(Long.valueOf(
                    PushBean.currentDate(context).getTime()))
                    .equals(expTask.getDate())) {

                // On the experience day the task is valid unless the next subtask is a type "20"
                // or "90" with intervalDays 0 that is not yet completed.
                if (nextTask != null) {
                    if (nextTask.getType().equals("20")) {
                        if (nextTask.getIntervalDays() == 0 && !nextTask.isCompleted())
                            return false;
                    } else if (nextTask.getType().equals("90")
                            && nextTask.getIntervalDays() == 0 && !nextTask.isCompleted()) {
                        return false;
                    }
                }
                return true;
            }

            // For these types, the task is valid while fewer than intervalDays whole days have
            // passed since the reference date. Example: with intervalDays 2 and a reference date
            // 30 hours before now, 30 h is under 48 h, so the result is true.
            if (lastTask.getType().equals("20")
                    || lastTask.getType().equals("40")
                    || lastTask.getType().equals("70")
                    || lastTask.getType().equals("60")
                    || lastTask.getType().equals("90")) {
                // The pending subtask has no predecessor, so only its own date can be the
                // reference; without a date the task is invalid.
                if (preTask == null) {
                    String t_lt = lastTask.getDate();
                    if (t_lt == null || "".equals(t_lt))
                        return false;
                    try {
                        Date lttdate = sdf.parse(t_lt);
                        return PushBean.currentDate(context)
                                .getTime()
                                - lttdate.getTime() < lastTask
                                .getIntervalDays()
                                * 1000 * 60 * 60 * 24;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    String ltt = lastTask.getDate();
                    if (ltt != null && !"".equals(ltt)) {
                        try {
                            Date ltdate = sdf.parse(ltt);
                            return PushBean.currentDate(context)
                                    .getTime()
                                    - ltdate.getTime() < lastTask.getIntervalDays()
                                    * 1000 * 60 * 60 * 24;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // When the pending subtask has no date yet, its predecessor's date is
                        // used, but the interval still comes from the pending subtask.
                        String ptt = preTask.getDate();
                        if (ptt != null && !"".equals(ptt)) {
                            try {
                                Date ltdate = sdf.parse(ptt);
                                return PushBean.currentDate(
                                        context).getTime()
                                        - ltdate.getTime() < lastTask
                                        .getIntervalDays()
                                        * 1000
                                        * 60
                                        * 60
                                        * 24;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            taskInfo.getChannel();
            return false;
        }
        return true;
    }

    /**
     * 筛选任务，并根据网络类型进行排序
     */
    public List updateTasks() {
        // The tasks list's monitor is held while the list is rebuilt from loadedPlatforms in
        // descending priority. Tasks of type 200, and tasks isTaskValid rejects, go into the
        // visible list. Accepted tasks are not added to it, and those with a subtask dated today
        // go to doneTasks.
        synchronized (getTasks()) {
            getTasks().clear();
            doneTasks = new ArrayList();
            Collections.sort(loadedPlatforms, new PriorityComparator(this));
            Iterator iterator = loadedPlatforms.iterator();
            while (iterator.hasNext()) {
                AbstractTaskPlatform provider = (AbstractTaskPlatform) iterator
                        .next();
                List taskList = provider.getTasks();
                if (taskList != null && taskList.size() > 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    String today = sdf.format(new Date(SaveTime.getInstance(
                            context).currentTimeMillis()));
                    completedCount = 0;
                    Iterator iterator2 = taskList.iterator();
                    while (iterator2.hasNext()) {
                        com.lf.mm.control.task.info.TaskInfo taskInfo = (com.lf.mm.control.task.info.TaskInfo) iterator2
                                .next();
                        if (taskInfo.getTypeId() != 200
                                && isTaskValid(taskInfo)) {
                            Iterator iterator3 = taskInfo.getSubTasks().iterator();
                            while (iterator3.hasNext()) {
                                com.lf.mm.control.task.info.TaskItem subTask = (com.lf.mm.control.task.info.TaskItem) iterator3
                                        .next();
                                // Only the first subtask dated today counts, so a task joins
                                // doneTasks at most once per pass.
                                if (today.equals(subTask.getDate())) {
                                    doneTasks.add(taskInfo);
                                    // 不是签到任务
                                    if (!(subTask.getType()
                                            .equals("20"))) {
                                        completedCount++;
                                    }
                                    break;
                                }
                            }
                        } else {
                            getTasks().add(taskInfo);
                        }
                    }
                }
            }

            // Once every created platform has loaded, a one-time analytics event records the
            // visible task count.
            if (platforms != null && loadedPlatforms.size() == platforms.size()) {
                PushBean.recordOnceEvent(context, context
                        .getString(com.fentalix.tool.R.string(context, "user_first_day_task_num")),
                        new StringBuilder().append(getTasks().size())
                                .toString());
            }
        }
        // The broadcast count is the list size plus the current task's subtasks, minus bind steps
        // the user has already done (subtasks without a "type" extra count whole); the user must
        // be non-null. Example: 8 tasks, 3 subtasks, one of type "1", and a phone on file
        // gives num 8 + 2 = 10.
        if (getTasks().size() != lastSentCount) {
            com.lf.mm.control.task.info.TaskInfo currentTask = TaskControlManager
                    .getInstance(context).getCurrentTask();
            UserInfo user = UserManager.getInstance(context).getUser();
            int subTaskNum = 0;
            if (currentTask != null) {
                subTaskNum = currentTask.getSubTasks().size();
                if (currentTask != null) {
                    Iterator iterator = currentTask.getSubTasks().iterator();
                    while (iterator.hasNext()) {
                        com.lf.mm.control.task.info.TaskItem subTask = (com.lf.mm.control.task.info.TaskItem) iterator
                                .next();
                        Intent msg = subTask.getCategory().getIntent();
                        String type = msg.getStringExtra("type");

                        if ("1".equals(type)) {
                            String phone = user.getPhone();
                            if (phone != null && !phone.equals(""))
                                subTaskNum -= 1;
                        } else if ("2".equals(type)) {
                            String qq = user.getQq();
                            if (qq != null && !qq.equals(""))
                                subTaskNum -= 1;
                        }
                    }
                }
            }
            lastSentCount = getTasks().size();
            Intent act = new Intent("om.lf.linghua.tasknumchange");
            act.putExtra("num", lastSentCount + subTaskNum);
            context.sendBroadcast(act);
        }
        // Sorting runs on every call, even when the count did not change.
        sortTasks(getTasks());
        return getTasks();
    }

    /**
     * @param currentTask
     *            the currentTask to set
     */
    public void setCurrentTask(com.lf.mm.control.task.info.TaskInfo currentTask) {
        this.currentTask = currentTask;
    }

    public List getSpecialTasks() {
        return this.specialTasks;
    }

    /**
     * Identical to updateTasks.
     */
    public List refreshTasks() {
        return updateTasks();
    }

    public com.lf.mm.control.task.info.TaskInfo getCurrentTask() {
        return this.currentTask;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public List getDoneTasks() {
        return doneTasks;
    }

    /**
     * A success reply records the platform, moves its type 100 tasks into specialTasks, rebuilds
     * the list and reports that platform's tasks; a failure only adds to failCount. Example: with
     * pendingCount 3 and replies fail, success, success, the first success gets onTasksUpdated
     * because responseCount is already 2, and the third reply ends the round with onRoundDone.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_TASK_RESULT) {
            responseCount++;
            if (msg.arg1 == 200) {
                AbstractTaskPlatform api = (AbstractTaskPlatform) msg.obj;
                loadedPlatforms.add(api);

                // 得到本轮加载到的所有任务
                List thisTurnTasks = api.getTasks();
                // 筛出来首页专属的任务
                if (api instanceof HomeTaskProvider) {
                    Iterator iterator = thisTurnTasks.iterator();
                    List home = new ArrayList();
                    while (iterator.hasNext()) {
                        com.lf.mm.control.task.info.TaskInfo taskInfo = (com.lf.mm.control.task.info.TaskInfo) iterator
                                .next();
                        if (taskInfo.getTypeId() == 100)
                            home.add(taskInfo);
                    }
                    specialTasks.addAll(home);
                    // 把首页专属任务从总列表中去掉
                    thisTurnTasks.removeAll(home);
                }
                updateTasks();// 刷新任务集合
                if (responseCount == 1) {// 首次加载
                    // 数据通知本轮新增的任务
                    taskCallback.onTasksLoaded(api.getTasks());
                } else if (responseCount > 1) {// 数据更新
                    // 数据通知本轮新增的任务
                    taskCallback.onTasksUpdated(api.getTasks());
                }
            } else {
                failCount++;
            }
            // On the last expected reply the timeout is cancelled, and the counters and loading
            // are reset so the next loadTasks can start.
            if (responseCount == pendingCount) {
                if (failCount == pendingCount) {
                    // 整轮加载全部失败
                    taskCallback.onAllFailed();
                } else {
                    taskCallback.onRoundDone();
                }
                handler.removeMessages(MSG_TIMEOUT);
                responseCount = 0;
                loading = false;
                pendingCount = 0;
                failCount = 0;
            }
        } else if (msg.what == MSG_TIMEOUT && loading) {
            // On timeout, queued replies are discarded and active is cleared. onAllFailed is
            // reported only when no task is listed and TaskControlManager has no current task.
            handler.removeMessages(MSG_TASK_RESULT);
            TaskControlManager tm = TaskControlManager.getInstance(context);
            if (tasks.size() == 0 && tm.getCurrentTask() == null)
                taskCallback.onAllFailed();
            else
                taskCallback.onRoundDone();
            responseCount = 0;

            loading = false;
            pendingCount = 0;
            active = false;
            failCount = 0;
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

}
