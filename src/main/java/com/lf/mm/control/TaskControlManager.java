/*
 * A process-wide singleton that loads the reward task list, filters and orders it, picks the
 * current task and builds the list shown to the user. A load starts in addListener, which hands a
 * TaskLoadCallback to AppTaskManager. Each list that callback delivers goes through
 * handleLoadedTasks, which drops finished, installed and duplicate-package tasks, caps the rest
 * with arrangeTasks, notifies the TaskDataListeners and loads the cover image. The package-level
 * flags registered, loaded, finished and refreshing are shared with TaskLoadCallback and
 * RefreshCheckRunnable, which drive reloads. getInstance(Context) must run before the no-argument
 * getInstance or any static method, since they read the context it stores.
 */
package com.lf.mm.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.lf.controler.tools.NetWorkManager;
import com.lf.dbutil.tool.app.AppListManager;
import com.lf.dbutil.tool.app.InstalledAppQuery;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.task.TaskDispatcher;
import com.lf.mm.control.task.TaskDuoMengWall;
import com.lf.mm.control.task.TaskListener;
import com.lf.mm.control.task.TaskStarter;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.tool.TaskPlatformManager;
import com.lf.mm.storage.StoragePaths;
import com.lf.view.tools.imagecache.BitmapBed;
import com.fentalix.tool.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class TaskControlManager
{
    /**
     * Set only by getInstance(Context); the no-argument getInstance returns null until then.
     */
    private static TaskControlManager instance;
    /**
     * Stored by the constructor and replaced by resetContext; the static methods and the package's
     * callback classes all read it.
     */
    static Context sContext;
    /**
     * Receives submitted sub tasks and their listeners, and saves their flows.
     */
    private TaskDispatcher taskDispatcher;
    /**
     * The filtered, ordered list handed to listeners. handleLoadedTasks rebuilds it and
     * arrangeTasks caps it.
     */
    List tasks;
    /**
     * The last type 2 task seen in a delivered list; it is kept here but removed from the task
     * list.
     */
    TaskInfo featuredTask;
    int lastIndex;
    /**
     * Type 1 tasks whose first sub task is finished. They are taken out while filtering and
     * appended again at the end of arrangeTasks, after the cap is applied.
     */
    List pendingTasks;
    /**
     * Set by the first RefreshCheckRunnable run; loads begin only after that.
     */
    boolean registered;
    /**
     * True once a list has been handled or a round completes; cleared when every source fails or a
     * timed refresh is due.
     */
    boolean loaded;
    /**
     * While true, addListener neither stores listeners nor starts a load; set when a load round
     * completes.
     */
    boolean finished;
    boolean initialized;
    /**
     * Prevents a second load from starting while one is in progress; both end callbacks of
     * TaskLoadCallback clear it.
     */
    boolean refreshing;
    /**
     * Chosen by selectCurrentTask; null makes the next getCurrentTask call restore it from the
     * saved id or index.
     */
    TaskInfo currentTask;
    private List displayTasks;
    /**
     * Position of currentTask in tasks, saved together with its id under spf_task_info.
     */
    private int currentIndex = 0;
    /**
     * -1 until RefreshCheckRunnable reads the saved end time of the last completed round.
     */
    long lastRefreshTime = -1;
    /**
     * Limits the gift reward in handleLoadedTasks to the first list that contains a featured task.
     */
    boolean firstLoadDone = false;
    /**
     * The type 100 special task; its first sub task is offered to taskCallback and the task heads
     * the display list.
     */
    TaskInfo coverTask;
    /**
     * TaskDataListeners waiting for the current load; TaskLoadCallback swaps in a new list after
     * each end event.
     */
    List listeners;
    /**
     * Set once by setReady; loadCoverImage does nothing until then.
     */
    private boolean ready;
    Bitmap coverBitmap;
    /**
     * Bound to the looper of the thread that creates the manager.
     */
    Handler handler;
    /**
     * Receives cover sub task selections and refresh calls; may be null until setTaskCallback.
     */
    TaskStateListener taskCallback;
    /**
     * Money of the last selected current task, kept statically for getCurrentReward.
     */
    private static double currentReward;
    /**
     * Tasks that arrangeTasks cut from tasks because they went past the cap; buildDisplayList
     * shows some of them.
     */
    private List surplusTasks;

    /**
     * Listens for time ticks, connectivity changes and the app's own actions.
     */
    private BroadcastReceiver timeReceiver = new TaskControlReceiver(this);

    private TaskControlManager(Context paramContext)
    {
        sContext = paramContext;
        IntentFilter localIntentFilter = new IntentFilter("android.intent.action.TIME_TICK");
        localIntentFilter.addAction("lf.unlock.action.TO_TASK");
        localIntentFilter.addAction("lf.unlock.action.TO_LH_MAIN");
        localIntentFilter.addAction("lf.unlock.action.nomarl");
        localIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registering on the application context keeps the receiver from depending on the caller's
        // lifetime.
        paramContext.getApplicationContext().registerReceiver(this.timeReceiver, localIntentFilter);
        // new Handler() needs a looper on the current thread, so the first getInstance(Context)
        // call must come from a looper thread such as the main thread.
        this.handler = new Handler();
        this.listeners = new ArrayList();
        this.taskDispatcher = new TaskDispatcher(sContext);
    }

    public static TaskControlManager getInstance()
    {
        return instance;
    }

    /**
     * Creates the singleton on the first call. The context passed on later calls is ignored;
     * resetContext changes it.
     */
    public static TaskControlManager getInstance(Context paramContext)
    {
        if (instance == null)
            instance = new TaskControlManager(paramContext);
        return instance;
    }

    // Filters the loaded task list and notifies the listeners.
    static void handleLoadedTasks(TaskControlManager paramManager, List paramList)
    {
        TaskItem localGiftItem = null;
        // A null list changes nothing: no listener is told and loaded keeps its value.
        if (paramList != null)
        {
            TaskInfo localWallTask = null;
            TaskInfo localFeaturedTask = null;
            // If several tasks match, the last one wins. A type 5 task is marked for removal only
            // while TaskDuoMengWall reports itself disabled.
            for (TaskInfo localTaskInfo : (List<TaskInfo>) paramList)
            {
                if (localTaskInfo.getTypeId() == 2)
                {
                    paramManager.featuredTask = localTaskInfo;
                    localFeaturedTask = localTaskInfo;
                }
                if ((localTaskInfo.getTypeId() == 5) && (!TaskDuoMengWall.isEnabled()))
                    localWallTask = localTaskInfo;
            }
            // The featured and wall tasks are taken out of paramList, and updateTasks is called,
            // only when a featured task was found.
            if (localFeaturedTask != null)
            {
                // On the first list with a featured task, the gift is its sub task whose action
                // intent has the "type" extra "1"; if several have it, the last one wins.
                if (!paramManager.firstLoadDone)
                {
                    paramManager.firstLoadDone = true;
                    for (TaskItem localTaskItem : (List<TaskItem>) localFeaturedTask.getSubTasks())
                    {
                        if ("1".equals(localTaskItem.getAction().getIntent().getStringExtra("type")))
                            localGiftItem = localTaskItem;
                    }
                    if ((localGiftItem != null) && (!localGiftItem.isFinished()) && (sContext != null))
                    {
                        UserInfo localUserInfo = UserManager.getInstance(sContext).getUserInfo();
                        if (localUserInfo != null)
                        {
                            String str = localUserInfo.getToken();
                            // The reward needs a user with a non-empty token. Otherwise the gift
                            // stays unrewarded and is not tried again, because firstLoadDone is
                            // already set.
                            if ((str != null) && (!str.equals("")))
                            {
                                getInstance(sContext);
                                rewardTask(localGiftItem, new TaskFinishCallback(paramManager, localGiftItem));
                            }
                        }
                    }
                }
                paramList.remove(localFeaturedTask);
                if (localWallTask != null)
                    paramList.remove(localWallTask);
                TaskPlatformManager.getInstance(sContext).updateTasks();
            }
            // From here the code works on the list returned by TaskPlatformManager.getTasks, not
            // on paramList.
            paramManager.tasks = TaskPlatformManager.getInstance(sContext).getTasks();
            paramManager.pendingTasks = new ArrayList();
            List localProgressTasks = new ArrayList();
            List localInstalledTasks = new ArrayList();
            SharedPreferences localSharedPreferences = sContext.getSharedPreferences("spf_task_progress", 0);
            // Type 1 tasks are split: a finished first sub task sends the task to pendingTasks;
            // otherwise a value of 1 under its id in spf_task_progress marks it in progress.
            for (TaskInfo localTaskInfo : (List<TaskInfo>) paramManager.tasks)
            {
                if (localTaskInfo.getTypeId() == 1)
                {
                    if (((TaskItem) localTaskInfo.getSubTasks().get(0)).isFinished())
                    {
                        paramManager.pendingTasks.add(localTaskInfo);
                        continue;
                    }
                    if (localSharedPreferences.getInt(localTaskInfo.getTaskId(), 0) == 1)
                        localProgressTasks.add(localTaskInfo);
                }
            }
            // Removals happen after the loop, since removing from tasks inside a for-each over it
            // would throw ConcurrentModificationException.
            for (TaskInfo localTaskInfo : (List<TaskInfo>) paramManager.pendingTasks)
                paramManager.tasks.remove(localTaskInfo);
            for (TaskInfo localTaskInfo : (List<TaskInfo>) localProgressTasks)
                paramManager.tasks.remove(localTaskInfo);
            // Drops type 1 tasks whose app is already present, either by package name or by the
            // folder filter check against InstalledAppQuery's package names, and records an event
            // naming each one.
            for (TaskInfo localTaskInfo : (List<TaskInfo>) paramManager.tasks)
            {
                if (localTaskInfo.getTypeId() == 1)
                {
                    if (AppListManager.getInstance(sContext).containsPackage(localTaskInfo.getPackageName()))
                    {
                        localInstalledTasks.add(localTaskInfo);
                        PushBean.recordOnceEvent(sContext, sContext.getResources().getString(R.string(sContext, "app_installed_info_package")), localTaskInfo.getName());
                        continue;
                    }
                    AppListManager localAppListManager = AppListManager.getInstance(sContext);
                    List localFolderFilters = localTaskInfo.getFolderFilters();
                    List localPackageNames = InstalledAppQuery.getInstance(localAppListManager.context).getPackageNames();
                    Iterator localIterator = localFolderFilters.iterator();
                    if (localIterator.hasNext() ? localPackageNames.contains((String) localIterator.next()) : false)
                    {
                        PushBean.recordOnceEvent(sContext, sContext.getResources().getString(R.string(sContext, "app_installed_info_floder")), localTaskInfo.getName());
                        localInstalledTasks.add(localTaskInfo);
                    }
                }
            }
            for (TaskInfo localTaskInfo : (List<TaskInfo>) localInstalledTasks)
                paramManager.tasks.remove(localTaskInfo);
            // Removes tasks that share a package. The packages of in-progress tasks are seeded
            // first, so a remaining task with one of those packages is dropped, and among the rest
            // the first in list order is kept. Tasks with a null or empty package are never
            // dropped here. Example: A(x), B(x), C(y) keeps A and C.
            List localPackages = new ArrayList();
            List localDuplicates = new ArrayList();
            for (TaskInfo localTaskInfo : (List<TaskInfo>) localProgressTasks)
                localPackages.add(localTaskInfo.getPackageName());
            for (TaskInfo localTaskInfo : (List<TaskInfo>) paramManager.tasks)
            {
                if ((localTaskInfo.getPackageName() != null) && (!localTaskInfo.getPackageName().equals("")))
                {
                    if (localPackages.contains(localTaskInfo.getPackageName()))
                    {
                        localDuplicates.add(localTaskInfo);
                        continue;
                    }
                    localPackages.add(localTaskInfo.getPackageName());
                }
            }
            for (TaskInfo localTaskInfo : (List<TaskInfo>) localDuplicates)
                paramManager.tasks.remove(localTaskInfo);
            // Each in-progress task goes in at index 0, so they end up in front in reverse order:
            // progress list [P, Q] gives [Q, P, ...].
            for (TaskInfo localTaskInfo : (List<TaskInfo>) localProgressTasks)
                paramManager.tasks.add(0, localTaskInfo);
            // Runs before listeners are told, so they receive the capped list with the pending
            // tasks appended.
            paramManager.arrangeTasks();
            for (TaskDataListener localTaskDataListener : (List<TaskDataListener>) paramManager.listeners)
                localTaskDataListener.onLoaded(paramManager.tasks);
            // Set only after the listeners return, so isLoaded is still false while they run.
            paramManager.loaded = true;
            List localSpecialTasks = TaskPlatformManager.getInstance(sContext).getSpecialTasks();
            if ((localSpecialTasks != null) && (localSpecialTasks.size() > 0))
            {
                // Each type 100 task replaces coverTask, so the last one stays. Each is offered to
                // taskCallback at once if a callback is set and its first sub task is available.
                for (TaskInfo localTaskInfo : (List<TaskInfo>) localSpecialTasks)
                {
                    if (localTaskInfo.getTypeId() == 100)
                    {
                        paramManager.coverTask = localTaskInfo;
                        if ((paramManager.taskCallback != null) && (paramManager.coverTask.getSubTasks().size() > 0))
                        {
                            TaskItem localTaskItem = (TaskItem) paramManager.coverTask.getSubTasks().get(0);
                            if (localTaskItem.isAvailable(sContext))
                                paramManager.taskCallback.onTaskSelected(localTaskItem);
                        }
                    }
                }
            }
            // Returns without loading until setReady has been called; setReady then loads the
            // image.
            paramManager.loadCoverImage();
            Intent localIntent = new Intent("om.lf.linghua.tasknumchange");
            sContext.sendBroadcast(localIntent);
        }
    }

    /**
     * Asks IncomeManager to pay for the sub task; the outcome comes back through the callback.
     */
    public static void rewardTask(TaskItem paramTaskItem, ResultCallback paramResultCallback)
    {
        IncomeManager.getInstance(sContext).rewardTask(paramTaskItem, paramResultCallback);
    }

    // Adds an entry for the next due daily sub task of each type 1 task.
    private void buildDisplayTasks(List paramList)
    {
        for (TaskInfo localTaskInfo : (List<TaskInfo>) paramList)
        {
            if (localTaskInfo.getTypeId() == 1)
            {
                List localSubTasks = localTaskInfo.getSubTasks();
                // i is the number of days since the date of the last finished step. It is computed
                // at the first unfinished step, and -1 means not yet computed.
                int i = -1;
                for (int j = 0; j < localSubTasks.size(); j++)
                {
                    TaskItem localTaskItem = (TaskItem) localSubTasks.get(j);
                    if (!localTaskItem.isFinished())
                    {
                        if (i == -1)
                        {
                            // Needs the first unfinished step to have a step before it, as in
                            // pendingTasks, whose first sub task is finished. A null date counts
                            // as one day.
                            String str = ((TaskItem) localSubTasks.get(j - 1)).getDate();
                            if (str == null)
                                i = 1;
                            else
                                i = PushBean.daysBetweenDates(sContext, str, "yyyy/MM/dd");
                            int k = localTaskItem.getDayNumber();
                            // Example: the last finished step was 2 days ago, so i = 2. A step
                            // with day number 3 is due today and gets an entry of type 1099 with
                            // its money.
                            if (i + 1 == k)
                            {
                                TaskInfo localDisplayTask = new TaskInfo();
                                localDisplayTask.setIcon(localTaskInfo.getIcon());
                                localDisplayTask.setName(localTaskInfo.getName());
                                // parseDouble throws NumberFormatException when the money text is
                                // not a number; this method does not catch it.
                                localDisplayTask.setMoney(Double.parseDouble(localTaskItem.getMoneyText()));
                                localDisplayTask.setTaskId(localTaskInfo.getTaskId());
                                localDisplayTask.setTypeId(1099);
                                this.displayTasks.add(localDisplayTask);
                                break;
                            }
                            // Once the elapsed days reach or pass this step's day number, i
                            // becomes 0, so a later unfinished step with day number 1 matches in
                            // the branch below.
                            if (i >= k)
                                i = 0;
                        }
                        else if (localTaskItem.getDayNumber() == i + 1)
                        {
                            TaskInfo localDisplayTask = new TaskInfo();
                            localDisplayTask.setIcon(localTaskInfo.getIcon());
                            localDisplayTask.setName(localTaskInfo.getName());
                            localDisplayTask.setMoney(Double.parseDouble(localTaskItem.getMoneyText()));
                            localDisplayTask.setTaskId(localTaskInfo.getTaskId());
                            localDisplayTask.setTypeId(1099);
                            this.displayTasks.add(localDisplayTask);
                            break;
                        }
                    }
                }
            }
        }
    }

    public static void submitTaskList(List paramList, ResultCallback paramResultCallback)
    {
        UserInfo localUserInfo = UserManager.getInstance(sContext).getUserInfo();
        // Sends the given list and the current user's info to the platform manager; the result
        // comes back through the callback.
        TaskPlatformManager.getInstance(sContext).requestTasks(localUserInfo, paramList, paramResultCallback);
    }

    public static double getCurrentReward()
    {
        return currentReward;
    }

    /**
     * Rewards the cover task's first sub task only when the network is connected, a cover task and
     * a task callback exist, and the sub task is available. On success TaskRefreshCallback calls
     * onRefresh.
     */
    static void refreshCoverTask(TaskControlManager paramManager)
    {
        if ((NetWorkManager.getInstance(sContext).isConnect()) && (paramManager.coverTask != null) && (paramManager.taskCallback != null) && (paramManager.coverTask.getSubTasks().size() > 0))
        {
            TaskItem localTaskItem = (TaskItem) paramManager.coverTask.getSubTasks().get(0);
            if (localTaskItem.isAvailable(sContext))
                IncomeManager.getInstance(sContext).rewardTask(localTaskItem, new TaskRefreshCallback(paramManager));
        }
    }

    public static List getFlowRecords()
    {
        // The side tasks that ended but whose income the server has not taken yet.
        return TaskFlowStore.getInstance(sContext).getUnpostedFlows();
    }

    public static TaskInfo getPlatformTask()
    {
        return TaskPlatformManager.getInstance(sContext).getCurrentTask();
    }

    public static void clearPlatformTask()
    {
        TaskPlatformManager.getInstance(sContext).setCurrentTask(null);
    }

    /**
     * Caps how many tasks stay in tasks. On install day 0 the cap is spf_task_key_task_num_first
     * (default 20) minus the platform's completed count. Later it is num_normal (10) when at least
     * that many tasks exist, else num_after (5), minus completed, and never below 0. Tasks with
     * filter status 1 are always kept and do not count. Example: day 3, 12 tasks, 4 completed
     * gives a cap of 10 - 4 = 6.
     */
    final void arrangeTasks()
    {
        int i = 0;
        int completed = TaskPlatformManager.getInstance(sContext).getCompletedCount();
        SharedPreferences localSharedPreferences = sContext.getSharedPreferences("spf_task_info", 0);
        int limit;
        if (getInstallDays() == 0)
        {
            int k = localSharedPreferences.getInt("spf_task_key_task_num_first", 20) - completed;
            limit = k < 0 ? 0 : k;
        }
        else
        {
            int normal = localSharedPreferences.getInt("spf_task_key_task_num_normal", 10);
            int after = localSharedPreferences.getInt("spf_task_key_task_num_after", 5);
            int k = (this.tasks.size() >= normal ? normal : after) - completed;
            limit = k < 0 ? 0 : k;
        }
        List localArrayList1 = new ArrayList();
        this.surplusTasks = new ArrayList();
        for (int l = 0; l < this.tasks.size(); l++)
        {
            TaskInfo localTaskInfo2 = (TaskInfo) this.tasks.get(l);
            if (localTaskInfo2.getFilterStatus() == 1)
            {
                localArrayList1.add(localTaskInfo2);
            }
            else if (i < limit)
            {
                i++;
                localArrayList1.add(localTaskInfo2);
            }
            else
            {
                this.surplusTasks.add(localTaskInfo2);
            }
        }
        for (TaskInfo localTaskInfo1 : (List<TaskInfo>) this.surplusTasks)
            this.tasks.remove(localTaskInfo1);
        // Pending tasks are appended after the cut, so they never count against the cap.
        for (TaskInfo localTaskInfo3 : (List<TaskInfo>) this.pendingTasks)
            this.tasks.add(localTaskInfo3);
    }

    /**
     * Whole days from the saved first-install value, an int in yyyyMMdd form, to
     * PushBean.currentDate. It is 0 when nothing is saved or the value does not parse. The
     * division truncates, so 60 hours gives 2.
     */
    static int getInstallDays()
    {
        int i = 0;
        int k = sContext.getSharedPreferences("spf_task_info", 0).getInt("spf_task_key_first_install", -1);
        if (k != -1)
        {
            try
            {
                Date localDate = new SimpleDateFormat("yyyyMMdd").parse(new StringBuilder(String.valueOf(k)).toString());
                i = (int) ((PushBean.currentDate(sContext).getTime() - localDate.getTime()) / 86400000L);
            }
            catch (ParseException localParseException)
            {
                localParseException.printStackTrace();
            }
        }
        return i;
    }

    public final void onCreate(Context paramContext, Bundle paramBundle)
    {
        // Creates the dispatcher if the field is null, then starts the TaskStarter singleton.
        if (this.taskDispatcher == null)
            this.taskDispatcher = new TaskDispatcher(paramContext);
        TaskDispatcher localTaskDispatcher = this.taskDispatcher;
        TaskStarter.getInstance(paramContext).start();
    }

    public final void restoreState(Bundle paramBundle)
    {
        TaskDispatcher localTaskDispatcher = this.taskDispatcher;
    }

    /**
     * Starts a load unless one is running; a null listener only starts the load. A listener added
     * during a running load is told by that load, and each listener gets one end event before the
     * list is replaced. While finished is true the listener is neither stored nor called;
     * isFinished shows this case.
     */
    public final void addListener(TaskDataListener paramTaskDataListener)
    {
        if (!this.finished)
        {
            if (paramTaskDataListener != null)
                this.listeners.add(paramTaskDataListener);
            if (!this.refreshing)
            {
                this.refreshing = true;
                TaskLoadCallback localTaskLoadCallback = new TaskLoadCallback(this);
                AppTaskManager.getInstance(sContext).setTask(localTaskLoadCallback);
            }
        }
    }

    public final void setCurrentTask(TaskInfo paramTaskInfo)
    {
        this.currentTask = paramTaskInfo;
    }

    public final void submitTask(TaskItem paramTaskItem)
    {
        // The dispatcher reports the sub task's events to listeners added through addTaskListener.
        this.taskDispatcher.dispatch(paramTaskItem);
    }

    public final void addTaskListener(TaskListener paramTaskListener)
    {
        this.taskDispatcher.addListener(paramTaskListener);
    }

    /**
     * If a cover task is already known, the new callback is offered its first sub task at once, so
     * it still gets a selection made before it was set.
     */
    public final void setTaskCallback(TaskStateListener paramTaskStateListener)
    {
        this.taskCallback = paramTaskStateListener;
        if ((this.coverTask != null) && (this.coverTask.getSubTasks().size() > 0))
        {
            TaskItem localTaskItem = (TaskItem)this.coverTask.getSubTasks().get(0);
            if (localTaskItem.isAvailable(sContext))
                this.taskCallback.onTaskSelected(localTaskItem);
        }
    }

    /**
     * The first call sets ready whatever the argument, even false, and loads the cover image if
     * tasks are already loaded; later calls do nothing.
     */
    public final void setReady(boolean paramBoolean)
    {
        if (!this.ready)
        {
            this.ready = true;
            if (this.loaded)
                loadCoverImage();
        }
    }

    /**
     * Replaces the context read by every static method and callback in this package, and passes it
     * to the dispatcher.
     */
    public final void resetContext(Context paramContext)
    {
        sContext = paramContext;
        this.taskDispatcher.resetContext(paramContext);
    }

    public final List getTasks()
    {
        return this.tasks;
    }

    public final void saveFlows(Context paramContext)
    {
        this.taskDispatcher.saveFlows(paramContext);
    }

    public final TaskInfo getCoverTask()
    {
        return this.coverTask;
    }

    public final void destroy(Context paramContext)
    {
        // Releases the wall and the dispatcher; the singleton and its fields stay as they are.
        TaskDuoMengWall.release(paramContext);
        this.taskDispatcher.release();
    }

    public final List getDisplayTasks()
    {
        return this.displayTasks;
    }

    /**
     * Rebuilds displayTasks only when tasks is non-empty; otherwise the earlier list, or null,
     * stays. The order is the cover task, then part of surplusTasks, then filter status 1 tasks
     * with money above zero, then daily step entries from pendingTasks and from the platform's
     * done tasks.
     */
    public final void buildDisplayList()
    {
        if ((this.tasks != null) && (this.tasks.size() != 0))
        {
            this.displayTasks = new ArrayList();
            if (this.coverTask != null)
            {
                TaskInfo localTaskInfo1 = new TaskInfo();
                localTaskInfo1.setIcon(this.coverTask.getIcon());
                localTaskInfo1.setName(this.coverTask.getName());
                localTaskInfo1.setMoney(this.coverTask.getMoney());
                localTaskInfo1.setTaskId(this.coverTask.getTaskId());
                this.displayTasks.add(localTaskInfo1);
            }
            SharedPreferences localSharedPreferences = sContext.getSharedPreferences("spf_task_info", 0);
            int k = localSharedPreferences.getInt("spf_task_key_task_num_normal", 10);
            int m = localSharedPreferences.getInt("spf_task_key_task_num_after", 5);
            // Shows num_normal (10) surplus tasks when at least that many exist, otherwise up to
            // num_after (5). Example: 7 surplus tasks show 5, 12 show 10.
            int j = this.surplusTasks.size() >= k ? k : m;
            int i = 0;
            for (TaskInfo localTaskInfo2 : (List<TaskInfo>) this.surplusTasks)
            {
                if (i < j)
                {
                    TaskInfo localTaskInfo5 = new TaskInfo();
                    localTaskInfo5.setIcon(localTaskInfo2.getIcon());
                    localTaskInfo5.setName(localTaskInfo2.getName());
                    // Surplus entries take their money from the first sub task's money text, not
                    // from the task's own money.
                    localTaskInfo5.setMoney(Double.parseDouble(((TaskItem)localTaskInfo2.getSubTasks().get(0)).getMoneyText()));
                    localTaskInfo5.setTaskId(localTaskInfo2.getTaskId());
                    this.displayTasks.add(localTaskInfo5);
                    i++;
                }
            }
            for (TaskInfo localTaskInfo3 : (List<TaskInfo>) this.tasks)
            {
                if ((localTaskInfo3.getFilterStatus() == 1) && (localTaskInfo3.getMoney() > 0.0D) && (!(localTaskInfo3.getMoney() < 0.0D)))
                {
                    try
                    {
                        // Type 3 tasks are only shown on the day their next step is due.
                        if (localTaskInfo3.getTypeId() == 3)
                        {
                            TaskItem localTaskItem = (TaskItem)localTaskInfo3.getSubTasks().get(0);
                            String str = localTaskItem.getDate();
                            // With no date, only a step with day number 1 shows. Otherwise n is
                            // the days since the date: when n reaches the day number, only day 1
                            // shows; else the task shows when n + 1 equals the day number.
                            // Example: dated 1 day ago with day number 2 gives 1 + 1 = 2, so it
                            // shows.
                            if (str == null)
                            {
                                if (localTaskItem.getDayNumber() != 1)
                                    continue;
                            }
                            else
                            {
                                int n = PushBean.daysBetweenDates(sContext, str, "yyyy/MM/dd");
                                if (n >= localTaskItem.getDayNumber())
                                {
                                    if (localTaskItem.getDayNumber() != 1)
                                        continue;
                                }
                                else
                                {
                                    n++;
                                    if (n != localTaskItem.getDayNumber())
                                        continue;
                                }
                            }
                        }
                    }
                    catch (Exception localException)
                    {
                    }
                    TaskInfo localTaskInfo4 = new TaskInfo();
                    localTaskInfo4.setIcon(localTaskInfo3.getIcon());
                    localTaskInfo4.setName(localTaskInfo3.getName());
                    localTaskInfo4.setMoney(localTaskInfo3.getMoney());
                    localTaskInfo4.setTaskId(localTaskInfo3.getTaskId());
                    this.displayTasks.add(localTaskInfo4);
                }
            }
            buildDisplayTasks(this.pendingTasks);
            buildDisplayTasks(TaskPlatformManager.getInstance(sContext).getDoneTasks());
        }
    }

    public final TaskInfo getCurrentTask()
    {
        // Still returns null when tasks is null or empty, because selectCurrentTask then picks
        // nothing.
        if (this.currentTask == null)
            selectCurrentTask();
        return this.currentTask;
    }

    public final Bitmap getCoverBitmap()
    {
        return this.coverBitmap;
    }

    public final TaskInfo getFeaturedTask()
    {
        return this.featuredTask;
    }

    /**
     * With no current task, restores the position from the saved task id; otherwise moves one
     * place forward, wrapping to 0. The chosen task's id and index are saved and its money goes to
     * currentReward. A null or empty tasks changes nothing.
     */
    public final void selectCurrentTask()
    {
        if (!this.initialized)
        {
            this.initialized = true;
            this.lastIndex = -1;
        }
        if ((this.tasks != null) && (this.tasks.size() != 0))
        {
            SharedPreferences localSharedPreferences = sContext.getSharedPreferences("spf_task_info", 0);
            if (this.currentTask == null)
            {
                this.currentIndex = 0;
                String str = localSharedPreferences.getString("spf_task_key_cur_task_id", "");
                int j = localSharedPreferences.getInt("spf_task_key_cur_task_index", 0);
                if ((str != null) && (!str.equals("")))
                {
                    for (int m = 0; m < this.tasks.size(); m++)
                    {
                        if (str.equals(((TaskInfo)this.tasks.get(m)).getTaskId()))
                        {
                            this.currentIndex = m;
                            // Setting m to the size stops the loop at the first match.
                            m = this.tasks.size();
                        }
                    }
                }
                // A match at index 0 looks the same as no match, so in both cases the saved index
                // is used if it is still in range. Example: id not found, saved index 3 and 5
                // tasks gives index 3.
                if ((this.currentIndex == 0) && (j < this.tasks.size()))
                    this.currentIndex = j;
            }
            else
            {
                this.currentIndex++;
                if (this.currentIndex >= this.tasks.size())
                    this.currentIndex = 0;
            }
            this.currentTask = ((TaskInfo)this.tasks.get(this.currentIndex));
            currentReward = this.currentTask.getMoney();
            SharedPreferences.Editor localEditor = localSharedPreferences.edit();
            localEditor.putString("spf_task_key_cur_task_id", this.currentTask.getTaskId());
            localEditor.putInt("spf_task_key_cur_task_index", this.currentIndex);
            // commit writes to disk synchronously on the calling thread.
            localEditor.commit();
        }
    }

    public final boolean isLoaded()
    {
        return this.loaded;
    }

    public final boolean isFinished()
    {
        return this.finished;
    }

    /**
     * Does nothing until setReady. It may pick the current task as a side effect, then loads that
     * task's icon through BitmapBed into the task's own directory, and CoverBitmapCallback stores
     * the bitmap.
     */
    public final void loadCoverImage()
    {
        if (this.ready)
        {
            TaskInfo localTaskInfo = getCurrentTask();
            if (localTaskInfo != null)
            {
                StoragePaths localStoragePaths = new StoragePaths(sContext);
                BitmapBed.getInstance(sContext).load(localTaskInfo.getIcon(), localStoragePaths.getTaskDir(localTaskInfo)).bitmap(new CoverBitmapCallback(this));
            }
        }
    }
}
