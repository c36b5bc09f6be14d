/*
 * Central runner for task submissions. dispatch marks the task's flow as running (0) and posts a
 * TaskRunner to the main looper. run then re-checks an earlier praise, starts a new BaseTask
 * chosen by the task's type status, or reports or rewards the income directly. Every BaseTask
 * reports to the single Fanout, which forwards each event to a copy of the registered listeners
 * and sets flow status 100 or 49. saveFlows persists the flows and keeps only the entries still
 * running.
 */
package com.lf.mm.control.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lf.mm.control.TaskFlowStore;
import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.tool.DianRuTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs submitted tasks and hands their events to every registered listener. A task runs on the
 * main thread after the submission returns, so a listener added right after submitTask hears it.
 */
public final class TaskDispatcher {
  /**
   * Replaced by resetContext; new runs and IncomeManager calls use whichever context is current at
   * the time they run.
   */
  Context context;
  final TaskListener listener;
  /**
   * Guarded by its own monitor. Events iterate over a copy from copyListeners, so a listener may
   * register another listener during delivery.
   */
  private final List listeners = new ArrayList();
  private final Handler handler = new Handler(Looper.getMainLooper());
  /** The last kind run for each task (by id and sub id). */
  private final Map kinds = new HashMap();
  /** Side-task flows since the last save: task -> status (0 running, 100 passed, 49 failed). */
  private final Map flows = new HashMap();

  public TaskDispatcher(Context context) {
    this.context = context;
    this.listener = new Fanout(this);
  }

  /**
   * The flow entry is written before the post, so the result of the run finds the task in flows.
   * Dispatching a task that is already present resets its status to 0.
   */
  public void dispatch(TaskItem task) {
    synchronized (this.flows) {
      this.flows.put(task, Integer.valueOf(0));
    }
    this.handler.post(new TaskRunner(this, task));
  }

  /**
   * Null listeners and listeners already registered are ignored, so each listener hears each event
   * once.
   */
  public void addListener(TaskListener listener) {
    if (listener == null)
      return;
    synchronized (this.listeners) {
      if (!this.listeners.contains(listener))
        this.listeners.add(listener);
    }
  }

  /**
   * The copy and the pruning happen under one lock. Every entry is recorded, but only tasks still
   * at 0 stay in the map. For example, {A:0, B:100, C:49} records all three and leaves {A:0}, so A
   * is recorded again at the next save.
   */
  public void saveFlows(Context context) {
    Map copy;
    synchronized (this.flows) {
      copy = new HashMap(this.flows);
      Iterator iterator = this.flows.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry) iterator.next();
        if (((Integer) entry.getValue()).intValue() != 0)
          iterator.remove();
      }
    }
    TaskFlowStore store = TaskFlowStore.getInstance(context);
    for (Object o : copy.entrySet()) {
      Map.Entry entry = (Map.Entry) o;
      store.recordFlow(context, (TaskItem) entry.getKey(), ((Integer) entry.getValue()).intValue());
    }
  }

  public void resetContext(Context context) {
    this.context = context;
  }

  /**
   * Clears listeners and kinds but not flows, so unsaved statuses still reach the next saveFlows.
   */
  public void release() {
    synchronized (this.listeners) {
      this.listeners.clear();
    }
    this.kinds.clear();
  }

  /**
   * The kind of run a task needs, by the type it is submitted with (TaskDownload sets "5", "20"
   * or "90"); null when the task only reports its income. A share (40) or reading (60) step is
   * claimed once the user shared or read.
   */
  BaseTask createTask(TaskItem task) {
    // The order matters. A task whose platform tool is a DianRuTool becomes a CallbackTask
    // whatever its type, and type "5" returns null before the other checks. Type "50" runs as
    // TaskWapsWall only when isWapsTask accepts the task; otherwise it falls through to null and
    // is rewarded directly.
    String type = task.getTypeStatus();
    if (task.getPlatform().getTool() instanceof DianRuTool)
      return new CallbackTask(this.context);
    if ("5".equals(type))
      return null;
    if (("20".equals(type)) || ("130".equals(type)))
      return new SignTask(this.context);
    if ("90".equals(type))
      return new MarketTask(this.context);
    if ("40".equals(type))
      return new ShareTask(this.context, this);
    if ("60".equals(type))
      return new WebReadTask(this.context, this);
    if (("50".equals(type)) && (TaskWapsWall.isWapsTask(task)))
      return new TaskWapsWall(this.context);
    if (("1".equals(type)) || ("10".equals(type)) || ("101".equals(type)) || ("102".equals(type)) || ("120".equals(type)))
      return new TaskDownload(this.context);
    return null;
  }

  /**
   * A praise (MarketTask) submitted again after the market was opened is checked (execute); any
   * other submission starts a new run (init).
   */
  void run(TaskRunner runner) {
    TaskItem task = runner.task;
    // The key joins id and sub id as text; for example, id 7 with sub id 2 gives "72".
    String key = String.valueOf(task.getId()) + task.getSubId();
    BaseTask previous = (BaseTask) this.kinds.get(key);
    // A running praise that comes back with status "90" is checked with the earlier MarketTask and
    // its state, instead of being restarted.
    if ((previous instanceof MarketTask) && ("90".equals(task.getTypeStatus()))) {
      previous.execute();
      return;
    }
    BaseTask kind = createTask(task);
    if (kind == null) {
      if ("5".equals(task.getTypeStatus()))
        IncomeManager.getInstance(this.context).reportTask(task, new TaskCallback(runner, task, task));
      else
        reward(task);
      return;
    }
    // The run is stored before init, and its task and listener are set before init, because init
    // may report at once or be resubmitted.
    this.kinds.put(key, kind);
    kind.setTask(task);
    kind.setListener(this.listener);
    kind.init(this.context);
  }

  /** Claims the income of a step that is done; its result goes to the listeners. */
  void reward(TaskItem task) {
    // The TaskRunner here only carries the task into the callback and is never posted.
    IncomeManager.getInstance(this.context).rewardTask(task, new TaskCallback(new TaskRunner(this, task), task, task));
  }

  /**
   * Only tasks already in flows are updated, so a result for a task pruned by saveFlows adds no
   * new entry.
   */
  void updateFlow(TaskItem task, int status) {
    synchronized (this.flows) {
      if (this.flows.containsKey(task))
        this.flows.put(task, Integer.valueOf(status));
    }
  }

  List copyListeners() {
    synchronized (this.listeners) {
      return new ArrayList(this.listeners);
    }
  }

  /**
   * Hands each event to every registered listener and keeps the flow status. A listener that
   * passes a task's result back here while it is being handed out (ReportListener,
   * SubTaskReportListener) does not start a second round for that task.
   */
  private static final class Fanout implements TaskListener {
    private final TaskDispatcher owner;
    /**
     * Identity sets of the tasks whose finish or failure is currently being delivered. They are
     * synchronized because results arrive from worker threads.
     */
    private final Set finishing = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap()));
    private final Set failing = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap()));

    Fanout(TaskDispatcher owner) {
      this.owner = owner;
    }

    @Override
    public void onComplete(TaskItem task) {
      for (Object l : this.owner.copyListeners())
        ((TaskListener) l).onComplete(task);
    }

    @Override
    public void onError(TaskItem task, String reason) {
      // Errors count as failures, so they also set flow status 49.
      onTaskFailed(task, reason);
    }

    @Override
    public void onTaskStarted(TaskItem task) {
      for (Object l : this.owner.copyListeners())
        ((TaskListener) l).onTaskStarted(task);
    }

    @Override
    public void onTaskChanged(TaskItem task) {
      for (Object l : this.owner.copyListeners())
        ((TaskListener) l).onTaskChanged(task);
    }

    @Override
    public void onTaskProgress(TaskItem task, int percent) {
      for (Object l : this.owner.copyListeners())
        ((TaskListener) l).onTaskProgress(task, percent);
    }

    @Override
    public void onTaskFinished(TaskItem task) {
      // A re-entrant finish for the same task object returns here. finally removes the entry, so a
      // later finish of that task is delivered again.
      if (!this.finishing.add(task))
        return;
      try {
        this.owner.updateFlow(task, 100);
        // a finished step's income was taken by the server
        TaskFlowStore.getInstance(this.owner.context).recordPosted(this.owner.context, task);
        for (Object l : this.owner.copyListeners())
          ((TaskListener) l).onTaskFinished(task);
      } finally {
        this.finishing.remove(task);
      }
    }

    @Override
    public void onTaskFailed(TaskItem task, String reason) {
      // Same guard as for finishing, but in its own set, so a failure reported while a finish is
      // being delivered still goes through.
      if (!this.failing.add(task))
        return;
      try {
        this.owner.updateFlow(task, 49);
        for (Object l : this.owner.copyListeners())
          ((TaskListener) l).onTaskFailed(task, reason);
      } finally {
        this.failing.remove(task);
      }
    }
  }
}
