/*
 * Shows the user's current task card and, when a platform task is pending, a second "next task"
 * card, with the income in the header. Most of the work is in onResume: it releases the old cards,
 * clears the container, reads income from IncomeManager, drops a platform task whose id differs
 * from currentTaskId, submits the first unfinished subtask of the current task, and rebuilds the
 * cards through showCurrentTask and showNextTask. currentTaskId and TaskControlManager state go
 * through the saved-instance bundle. Delayed work is posted on the TaskHandler, and the
 * package-private methods and fields are reachable from helper classes in the same package.
 */
package com.lf.mm.activity.content;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.view.tools.Toaster;

import com.lf.controler.tools.NetWorkManager;
import com.lf.mm.activity.content.View.ExpandTaskInfoView;
import com.lf.mm.activity.content.View.TaskItemView;
import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.broadcast.ActionConstants;
import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.control.money.info.IncomeInfo;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.view.tools.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.text.DecimalFormat;
import java.util.List;

public class TaskActivity extends Activity implements OnClickListener {
    /**
     * Always two decimals, e.g. 12.5 is shown as "12.50".
     */
    DecimalFormat moneyFormat = new DecimalFormat("0.00");

    Toaster messageToaster;

    /**
     * Id of the task shown as current; onResume compares it with the platform task id, and it is
     * saved under "curTaskId".
     */
    String currentTaskId;

    /**
     * Both cards are released at the start of every onResume before they are rebuilt.
     */
    com.lf.mm.activity.content.View.ExpandBaseView currentTaskView, nextTaskView;

    RelativeLayout taskContainer;

    // 当前收益
    TextView incomeText;

    /**
     * These three are set together in onNextTaskAnimationEnd.
     */
    double todayIncome;

    double totalIncome;

    double withdrawnIncome;

    /**
     * False after onPause; onResume sets it to true.
     */
    boolean resumed = false;

    /**
     * Built only for the "多盟" channel, once, in showCurrentTask; shown in onResume before a
     * delayed update.
     */
    LoadingDialog progressDialog;

    Context context;

    /**
     * Channel of the last task shown as current; onResume reads it before the cards are rebuilt,
     * so it reflects the previous showing.
     */
    private String taskType;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(final View v) {
        // The back view is looked up by id again on each click and compared by reference.
        if (v == findViewById(com.fentalix.tool.R.id(context, "image_head_back"))) {
            finish();
        }
    }

    // 广播
    private BroadcastReceiver taskRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fentalix.tool.R.layout(this, "ssmm_activity_task"));

        context = this;

        messageToaster = new Toaster();

        // 增加友盟统计任务页进入次数
        MobclickAgent.onEvent(this, "task_enter_taskactivity");

        // 首次创建时更新上下文
        TaskControlManager.getInstance(this).resetContext(this);
        // 想要知道 当时用户打开联网没有
        int connectType = NetWorkManager.getInstance(context).getConType();
        // Connection type is logged as its decimal string.
        MobclickAgent.onEvent(this, getString(com.fentalix.tool.R.string(this, "task_activity_connection")),
                connectType + "");
        // 跟踪进入的来源
        String from = getIntent().getStringExtra("from");
        // A missing or empty "from" extra is logged as "lock".
        if (from == null || from.equals("")) {
            from = "lock";
        }
        MobclickAgent.onEvent(this, getString(com.fentalix.tool.R.string(this, "task_activity_from_where")), from);

        // 获取界面元素
        incomeText = (TextView) findViewById(com.fentalix.tool.R.id(this, "text_cur_income"));
        taskContainer = ((RelativeLayout) this.findViewById(com.fentalix.tool.R.id(this, "layout_task_info")));
        findViewById(com.fentalix.tool.R.id(context, "image_head_back")).setOnClickListener(this);

        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActionConstants.ACTION_REFRESH_TASK);
        registerReceiver(taskRefreshReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentTaskView != null) {
            currentTaskView.release();
        }
        unregisterReceiver(taskRefreshReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Manager state is restored from the same bundle before curTaskId is read back.
        TaskControlManager.getInstance(TaskActivity.this).onCreate(TaskActivity.this, savedInstanceState);
        currentTaskId = savedInstanceState.getString("curTaskId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when the previous card was a "多盟" TaskItemView with a multi-task pending: clear it,
        // show the dialog if it exists, and run TaskUpdateRunnable after 5000 ms.
        if (taskType != null && "多盟".equals(taskType) && currentTaskView instanceof TaskItemView) {
            TaskItemView taskItemView = (TaskItemView) currentTaskView;
            if (taskItemView.isMultiTask()) {
                taskItemView.clearMultiTask();
                if (progressDialog != null) {

                    progressDialog.show();
                }
                handler.postDelayed(new TaskUpdateRunnable(this), 5000L);
            }

        }

        resumed = true;
        MobclickAgent.onResume(this);
        // Old cards are released before removeAllViews so no stale card stays in the container.
        if (currentTaskView != null) {
            currentTaskView.release();
        }
        if (nextTaskView != null) {
            nextTaskView.release();
        }
        taskContainer.removeAllViews();
        IncomeInfo income = IncomeManager.getInstance(context).getIncome();
        // Header shows getCurrentIncome unformatted; showNextTask replaces it when a platform task
        // is kept.
        incomeText.setText("¥ " + income.getCurrentIncome());
        // 检查是否有平台任务
        TaskInfo platformTask = TaskControlManager.getInstance(TaskActivity.this).getPlatformTask();
        // A platform task survives only if currentTaskId equals its id; with currentTaskId null it
        // is always cleared.
        if (platformTask != null
                && (this.currentTaskId == null || !this.currentTaskId.equals(platformTask.getTaskId()))) {
            TaskControlManager.getInstance(TaskActivity.this);
            TaskControlManager.clearPlatformTask();
            platformTask = null;
        }
        // 有平台任务时，重新选择当前任务
        if (platformTask != null) {
            // Current task is chosen again before getCurrentTask reads it.
            TaskControlManager.getInstance(TaskActivity.this).selectCurrentTask();
            resumed = true;
        }
        TaskInfo task = TaskControlManager.getInstance(TaskActivity.this).getCurrentTask();

        if (platformTask == null) {
            // Task types 3 and 5, and also 1 on API 21 and later, set resumed again when no
            // platform task is kept.
            if (task != null && (task.getTypeId() == 3
                    || task.getTypeId() == 5)) {
                resumed = true;
            }
            // 5.0以上系统做这个改动
            if (Build.VERSION.SDK_INT >= 21 && task != null
                    && (task.getTypeId() == 3
                            || task.getTypeId() == 5
                            || task.getTypeId() == 1)) {
                resumed = true;
            }
        }

        if (task != null) {
            // 判断所有子项，提交第一个未完成的
            List<TaskItem> subItems = task.getSubTasks();
            TaskItem selectedItem = null;
            // The first unfinished subtask in list order is submitted; if all are finished or the
            // list is empty nothing is submitted, and the card is shown anyway.
            for (int i = 0; i < subItems.size(); i++) {
                TaskItem subTask = subItems.get(i);
                if (!subTask.isFinished()) {
                    selectedItem = subTask;
                    break;
                }
            }
            if (selectedItem != null) {
                TaskControlManager.getInstance(TaskActivity.this).submitTask(selectedItem);
            }
            showCurrentTask(task);
        } else {
            addNoTaskView();
        }
        if (platformTask != null) {
            showNextTask(platformTask);
            // 自动提示用户体验完成 引导用户在次日签到
            List<TaskItem> subtask = platformTask.getSubTasks();
            // Each unfinished subtask of type "20" raises its own toast.
            for (TaskItem item : subtask) {
                // 判断
                if (item.getType().equals("20")) {
                    if (!item.isFinished()) {
                        messageToaster.show(context, "体验完成，请次日签到", 0);
                    }
                }

            }
            // TaskReloadRunnable runs 400 ms after the next card is added.
            handler.postDelayed(new TaskReloadRunnable(TaskActivity.this), 400l);

        }

        TaskControlManager.getInstance(TaskActivity.this).destroy(TaskActivity.this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Manager receives outState before curTaskId is added to it.
        TaskControlManager.getInstance(TaskActivity.this).restoreState(outState);
        outState.putString("curTaskId", currentTaskId);
    }

    Handler handler = new TaskHandler(this);

    /**
     * @Description: 显示当前任务
     * @param currentTask
     */
    void showCurrentTask(final TaskInfo currentTask) {
        /**
         * 多盟任务的进度展示
         */
        taskType = currentTask.getChannel();
        // The dialog is made once, on the first "多盟" task, and reused afterwards.
        if ("多盟".equals(taskType) && progressDialog == null) {
            progressDialog = new LoadingDialog(context,
                    context.getString(com.fentalix.tool.R.string(context, "ssmm_check_task_situation")), true, false);
        }

        currentTaskId = currentTask.getTaskId();
        // Types 3, 5 and 4 use ExpandTaskInfoView, all others TaskItemView; only a "多盟"
        // TaskItemView gets taskViewListener.
        if (currentTask.getTypeId() != 3
                && currentTask.getTypeId() != 5
                && currentTask.getTypeId() != 4) {
            currentTaskView = new TaskItemView(context, currentTask);
            if ("多盟".equals(taskType)) {
                ((TaskItemView) currentTaskView).setListener(taskViewListener);
            }
        } else {
            currentTaskView = new ExpandTaskInfoView(context, currentTask);
        }

        currentTaskView.showCurrent();
        taskContainer.addView(currentTaskView.getView());
    }

    void refreshLater(final boolean disconnectLater) {
        // IncomeCountRunnable runs 50 ms later with the given flag.
        handler.postDelayed(new IncomeCountRunnable(this, disconnectLater), 50l);
    }

    /**
     * 给用户列表中添加无任务view
     */
    final void addNoTaskView() {
        View noTaskView = View.inflate(this, com.fentalix.tool.R.layout(this, "ssmm_item_task_no_task"), null);
        // The "text_i_know" button finishes the activity through FinishClickListener.
        noTaskView.findViewById(com.fentalix.tool.R.id(context, "text_i_know")).setOnClickListener(
                new FinishClickListener(this));
        taskContainer.addView(noTaskView);
    }

    /**
     * 展示下一个任务
     * 
     * @param nextTask
     */
    final void showNextTask(final TaskInfo nextTask) {
        IncomeInfo income = IncomeManager.getInstance(context).getIncome();
        // Header shows total minus new income, e.g. 10.00 total and 2.50 new gives "¥ 7.50".
        incomeText.setText("¥ " + moneyFormat.format(income.getIncomeAmount() - income.getNewIncome()));

        if (nextTask.getTypeId() != 3
                && nextTask.getTypeId() != 5
                && nextTask.getTypeId() != 4) {
            nextTaskView = new TaskItemView(context, nextTask);
        } else {
            nextTaskView = new ExpandTaskInfoView(context, nextTask);
        }
        nextTaskView.showNext();
        taskContainer.addView(nextTaskView.getView());
    }

    /**
     * 缩放并平移下一个任务的视图
     */
    final void startNextTaskAnimation() {
        AnimationSet set = new AnimationSet(false);
        // Card shrinks to 11% around a pivot at 80% of its width and its top edge while moving
        // right by 0.8 and up by 1.1 of the current card's size; e.g. a 500x200 card moves 400 px
        // right and 220 px up. Needs a non-null, laid-out currentTaskView.
        ScaleAnimation scale = new ScaleAnimation(1.0F, 0.11F, 1.0F, 0.11F, Animation.RELATIVE_TO_SELF, 0.8F,
                Animation.RELATIVE_TO_SELF, 0.0F);
        scale.setDuration(1000L);
        TranslateAnimation translate = new TranslateAnimation(0.0F,
                (int) (currentTaskView.getView().getWidth() * 0.8), 0.0F,
                (int) (-currentTaskView.getView().getHeight() * 1.1));
        translate.setDuration(1000L);
        // Listener sits on the translate part; both parts last 1000 ms, so they end together.
        translate.setAnimationListener(new ViewHideAnimationListener(this));
        set.addAnimation(translate);
        set.addAnimation(scale);
        nextTaskView.getView().startAnimation(set);
    }

    /**
     * 动画结束后清除平台任务并刷新收益
     */
    final void onNextTaskAnimationEnd() {
        TaskControlManager.getInstance(this);
        // Platform task is cleared before the income is read again.
        TaskControlManager.clearPlatformTask();
        IncomeInfo income = IncomeManager.getInstance(this).getIncome();
        // The last reward is counted up, from the former balance to the whole balance; today's
        // count starts again from zero.
        withdrawnIncome = income.getNewIncome();
        totalIncome = income.getIncomeAmount();
        todayIncome = 0.0;
        incomeText.setText("¥ " + moneyFormat.format(totalIncome - withdrawnIncome));
        // Income count is scheduled 50 ms later with false.
        refreshLater(false);
    }

    /**
     * Attached only to "多盟" TaskItemView cards in showCurrentTask.
     */
    private com.lf.mm.activity.content.View.ActionCallback taskViewListener = new ContentViewListener(this);
}
