/*
 * Shows today's task list with a footer banner that displays the total money of
 * TaskControlManager's display tasks. loadTaskData uses the manager's loaded and finished flags to
 * choose between the list, an empty view and a retry view, and registers callbacks that carry on
 * once data is loaded or submitted. Broadcasts for an income change or a finished login rerun the
 * same load. refreshTaskList builds the adapter rows from the featured task's sub-tasks, the cover
 * task and the task list.
 */
package com.lf.mm.activity.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.view.tools.Toaster;
import com.lf.controler.tools.SoftwareData;
import com.lf.mm.activity.content.adapter.TaskListAdapter;
import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.broadcast.ActionConstants;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.view.tools.LoadingDialog;
import com.lf.mm.view.tools.NoTaskView;
import com.lf.mm.view.tools.RequestFailView;
import com.fentalix.tool.QuickActivity;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewTaskListActivity extends QuickActivity implements View.OnClickListener {
	LoadingDialog loadingDialog;
	private TextView incomeText;
	private ListView taskListView;
	private TaskListAdapter taskAdapter;
	RelativeLayout messageLayout;
	private View backButton;

	/**
	 * Given to every TaskListAdapter built in refreshTaskList.
	 */
	private Handler adapterHandler = new TaskListHandler(this);
	/**
	 * Starts true and is set false only in onDestroy.
	 */
	boolean active = true;

	/**
	 * Must run after taskListView is assigned and before refreshData, because it adds the footer
	 * and assigns incomeText, which refreshTaskList writes.
	 */
	private void addBanner() {
		View bannerView = LayoutInflater.from(this).inflate(R.layout(this, "ssmm_layout_banner"), null);
		bannerView.findViewById(R.id(this, "layout_tomorry")).setOnClickListener(new NewTaskListTomorrowListener(this));
		incomeText = (TextView) bannerView.findViewById(R.id(this, "layout_text_task_income"));

		// 检查百度横幅广告SDK是否存在
		try {
			Class.forName("com.baidu.appx.BDBannerAd");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		String completeVersion = SoftwareData.getMetaData("complete_version", this);
		// The full-version entry is clickable only when the complete_version meta-data exists and
		// is not "1"; a missing value hides it, as "1" does.
		if (completeVersion != null && !completeVersion.equals("1")) {
			bannerView.findViewById(R.id(this, "layout_to_down_full_version")).setOnClickListener(new ReloadCallback(this));
		} else {
			bannerView.findViewById(R.id(this, "layout_to_down_full_version")).setVisibility(View.GONE);
		}

		taskListView.addFooterView(bannerView);
	}


	final void refreshData() {
		taskListView.setVisibility(View.VISIBLE);
		
		loadTaskData();
		
	}

	final void loadTaskData() {
		boolean isTaskListLoad, isTaskPrared;
		isTaskListLoad = TaskControlManager.getInstance(this).isLoaded();
		isTaskPrared = TaskControlManager.getInstance(this).isFinished();
		// Not loaded: show the loading dialog and wait on TaskListLoadListener. Loaded: a null
		// list shows the retry view, and an empty list shows the empty view unless a featured task
		// exists, whose sub-tasks still produce rows.
		if (isTaskListLoad) {
			List<TaskInfo> list = TaskControlManager.getInstance().getTasks();
			if (list == null) {
				showloadFail();
			} else if (list.size() == 0) {
				TaskInfo specialTask = TaskControlManager.getInstance(NewTaskListActivity.this).getFeaturedTask();
					if (specialTask == null) {
						showNoData();
					} else {
						refreshTaskList(list);
					}
			} else {// 如果任务列表不为空
				// A non-empty list is drawn now only while preprocessing is unfinished; once it is
				// finished, the rows wait for the submit callback.
				if (!isTaskPrared) {
					refreshTaskList(list);
				}
			}
			// Unfinished: NewTaskListCallback is told when preprocessing ends. Finished: the list
			// is submitted with TaskResultCallback while the loading dialog shows.
			if (!isTaskPrared) {// 如果未执行预处理
				TaskControlManager.getInstance().addListener(new NewTaskListCallback(this));
			} else { // 已执行预处理
				loadingDialog.show();
				// Makes sure the instance exists with a context before the static submitTaskList
				// call.
				TaskControlManager.getInstance(NewTaskListActivity.this);
				TaskControlManager.submitTaskList(list, new TaskResultCallback(this, list));
			}
		} else {// 任务列表不存在
			loadingDialog.show();
			TaskControlManager.getInstance().addListener(new TaskListLoadListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton)
			finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout(this, "ssmm_activity_new_task_list"));
		new Toaster();
		((TextView) $("text_head_title")).setText("今日任务");
		backButton = $("image_head_back");
		backButton.setOnClickListener(this);
		taskListView = (ListView) $("layout_list");
		messageLayout = (RelativeLayout) $("layout_show_msg");
		loadingDialog = new LoadingDialog(this, "数据加载中...", true, true);

		IntentFilter filter = new IntentFilter();
		filter.addAction(ActionConstants.ACTION_INCOME_CHANGED);
		filter.addAction("user_login_over");
		registerReceiver(receiver, filter);
		addBanner();
		refreshData();
		MobclickAgent.onEvent(this, getString(R.string(this, "open_tasklist_activity")));
	}

	@Override
	protected void onDestroy() {
		// The receiver is set to null after unregistering, so the unregister runs at most once.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		active = false;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ActionConstants.ACTION_INCOME_CHANGED)) {
				Log.i("aaa", "----收益改变   重新计算   明日收益----");
				// Rebuilds the display list, then reloads through refreshData, which also
				// recomputes the footer total.
				TaskControlManager.getInstance(context).buildDisplayList();
				refreshData();
			} else if (intent.getAction().equals("user_login_over")) {
				refreshData();
			}

		}
	};

	public void refreshTaskList(List<TaskInfo> taskList) {
		String str;
		taskListView.setVisibility(View.VISIBLE);
		List<TaskInfo> taskList2 = new ArrayList<TaskInfo>();
		str = SoftwareData.getMetaData("screensaver_function_switch", this);
		// A missing, empty or "0" switch value puts the cover task in the list, if it exists and
		// is visible.
		if (str == null || str.equals("") || str.equals("0")) {
			TaskInfo taskInfo = TaskControlManager.getInstance(this).getCoverTask();
			if (taskInfo != null && taskInfo.isVisible(this)) {
				taskList2.add(taskInfo);
			}
		}

		for (TaskInfo task : taskList) {
			taskList2.add(task);
		}

		TaskInfo specialTask = TaskControlManager.getInstance(this).getFeaturedTask();
		UserInfo info = UserManager.getInstance(this).getUserInfo();
		if (specialTask != null) {
			int index = 0;
			// Sub-task rows are inserted at indices 0, 1, 2 and so on, so they lead the list in
			// sub-task order, ahead of the cover task; each sub-task's type extra must be
			// non-null, since equals is called on it.
			for (TaskItem item : specialTask.getSubTasks()) {
				str = item.getAction().getIntent().getStringExtra("type");
				TaskInfo tempTask = new TaskInfo();
				// Type 1 adds a row only while the phone or both the alipay and qq values are
				// empty. Example: phone "" and qq set gives 绑定手机号; every other incomplete case
				// gives 登陆, all with type id 21; with both bound the sub-task is skipped.
				if (str.equals("1")) {
					String phone = info.getPhone();
					String zhifubao = info.getAlipay();
					String qq = info.getQq();
					boolean isBindingSuccess = false;
					boolean isAccountBinding = false;
					if (phone != null && !phone.equals("")) {
						isBindingSuccess = true;
					}
					if ((zhifubao != null && !zhifubao.equals("")) || (qq != null && !qq.equals(""))) {

						isAccountBinding = true;
					}
					// The row id is the featured task id followed by the type, so featured id "T"
					// with type "1" gives "T1".
					tempTask.setTaskId(specialTask.getTaskId() + str);
					if (!isBindingSuccess || !isAccountBinding) {
						if (isBindingSuccess && !isAccountBinding) {
							tempTask.setName("登陆");
							// Money is parsed from the sub-task's string, so a non-numeric value
							// throws NumberFormatException.
							tempTask.setMoney(Double.parseDouble(item.getMoney()));
							tempTask.setTypeId(21);
						} else if (isAccountBinding && !isBindingSuccess) {
							tempTask.setName("绑定手机号");
							tempTask.setMoney(Double.parseDouble(item.getMoney()));
							tempTask.setTypeId(21);
						} else if (!isAccountBinding && !isBindingSuccess) {
							tempTask.setName("登陆");
							tempTask.setMoney(Double.parseDouble(item.getMoney()));
							tempTask.setTypeId(21);
						}
					} else {
						continue;
					}

				} else if (str.equals("2")) {
					String teacherName = info.getTeacher();
					if (teacherName == null || teacherName.equals("")) {
						tempTask.setTaskId(specialTask.getTaskId() + str);
					} else {
						continue;
					}
					tempTask.setName("拜师傅");
					tempTask.setMoney(Double.parseDouble(item.getMoney()));
					tempTask.setTypeId(22);
				} else if (str.equals("3")) {
					tempTask.setTaskId(specialTask.getTaskId() + str);
					tempTask.setName("收徒");

					tempTask.setMoney(Double.parseDouble(item.getMoney()));
					tempTask.setTypeId(23);
				}
				taskList2.add(index, tempTask);
				index += 1;
			}
		}
		taskAdapter = new TaskListAdapter(this, 0, taskList2, this.adapterHandler, info);
		this.taskListView.setAdapter(this.taskAdapter);
		TaskControlManager.getInstance(this).buildDisplayList();
		List<TaskInfo> list = TaskControlManager.getInstance(this).getDisplayTasks();
		// The footer total sums the manager's display tasks, not the rows built above: 1.5 and
		// 0.25 give "¥1.75 >", and a null list gives "¥0.00 >".
		double countMoney = 0.0D;
		if (list != null) {
			for (TaskInfo task : list) {
				countMoney += task.getMoney();
			}
		}
		String str2 = String.format("%.2f", new Object[] { Double.valueOf(countMoney) });

		incomeText.setText("¥" + str2 + " >");
	}

	/**
	 * Hides the list and fills messageLayout with a full-size NoTaskView (-1 is MATCH_PARENT),
	 * replacing any earlier message view.
	 */
	public void showNoData() {
		this.taskListView.setVisibility(View.GONE);
		NoTaskView nwd = new NoTaskView(this);
		this.messageLayout.removeAllViews();
		this.messageLayout.addView(nwd, new LinearLayout.LayoutParams(-1, -1));
	}

	/**
	 * Works like showNoData, but with a retry view whose retry action goes to TaskListRefresher.
	 */
	public void showloadFail() {
		taskListView.setVisibility(View.GONE);
		RequestFailView nwd = new RequestFailView(this);
		messageLayout.removeAllViews();
		messageLayout.addView(nwd, new LinearLayout.LayoutParams(-1, -1));
		nwd.setRetryListener(new TaskListRefresher(this));
	}

}
