/*
 * Handles the server reply to a completed-task report sent by IncomeImpl.reportCompleted. A
 * failure saves the task and posts a FailureNotifier on the owner's main handler. When the code is
 * -9 for a non-simple task, a failure also records the package as installed. A success bumps the
 * done count, marks the task checked, stores type-10 progress flags, records the install and
 * stamps the completion time. It then reads the earned value from data.value and adds it to the
 * owner's local snapshot. Whatever happens in that block, finally broadcasts INCOME_CHANGED,
 * finishes the task, may make it the current task, saves it and posts a SuccessNotifier.
 */
package com.lf.mm.control.money;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lf.controler.tools.SaveTime;
import com.lf.mm.control.broadcast.ActionConstants;
import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.common.InstallChecker;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.info.IncomeInfo;
import com.lf.mm.control.task.TaskManager;
import com.lf.mm.control.task.TaskStore;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.tool.PlanManager;
import com.lf.mm.control.task.tool.TaskPlatformManager;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

// 完成任务请求回调：更新任务状态、更新本地余额、发广播

final class TaskCompleteCallback extends HttpCallback {

	private final ResultCallback callback;
	private final TaskItem task;
	IncomeImpl owner;
	/**
	 * Earned value from the reply. It stays 0 when data or value is missing, and that 0 is what
	 * the broadcast carries.
	 */
	double income;

	TaskCompleteCallback(IncomeImpl owner, TaskItem task, ResultCallback callback) {
		this.owner = owner;
		this.task = task;
		this.callback = callback;
	}

	// 1.父类回调方法
	@Override
	public final void onFailure(int code, String message) {
		super.onFailure(code, message);
		if (code == -9 && !task.isSimpleTask()) {
			InstallChecker.recordInstall(this.owner.context, task.getPackageName());
		}

		task.isSimpleTask();
		// save task
		TaskStore.getInstance(this.owner.context).saveTask(task);

		// 2.由父类回调本类回调
		owner.handler.post(new FailureNotifier(this, callback, code, message));

	}

	@Override
	public final void onSuccess(JSONObject result) {
		super.onSuccess(result);
		// Defaults to 1, so when the progress cannot be read the task counts as not at 100 and the
		// current-task logic in finally still runs.
		int oldPrograss = 1;// 保存旧的任务进度

		try {
			// 任务进度
			oldPrograss = task.getTask().getProgress();
		} catch (Exception e) {
		}
		try {
			// 保存任务是否完成检测
			task.setDoneCount(task.getDoneCount() + 1);
			task.setChecked(true);
			// Only type-10 tasks set the have-done flag and write 2 for this task id in the
			// progress preferences.
			boolean bPlan = "10".equals(task.getTypeStatus());
			if (bPlan) {
				// 安装类型需要设置
				SharedPreferences sp = owner.context.getSharedPreferences(
						"spf_task_info",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = sp.edit();
				edit.putBoolean(
						"spf_task_key_have_do_task", true);
				edit.commit();
				SharedPreferences spTaskProgress = owner.context
						.getSharedPreferences(
								"spf_task_progress",
								Context.MODE_PRIVATE);
				spTaskProgress.edit()
						.putInt(task.getTaskId(), 2)
						.commit();
			}
			// 记录已安装
			InstallChecker.recordInstall(owner.context, task.getPackageName());
			// 保存任务完成时间
			SaveTime saveTime = SaveTime.getInstance(this.owner.context);
			task.setCompleteTime(new Date(saveTime.currentTimeMillis()));
			// 友盟统计任务量
			if ("10".equals(task.getTypeStatus())) {
				// Type 10 sends the install_count event and type 20 the sign_count event; other
				// types send no analytics event.
				MobclickAgent.onEvent(owner.context, this.owner.context.getString(R
						.string(this.owner.context, "install_count")));
			} else if ("20".equals(task.getTypeStatus())) {
				// 签到
				MobclickAgent.onEvent(owner.context,this.owner.context.getString(R
						.string(this.owner.context, "sign_count")));
			}
			// 通知平台任务完成
			TaskPlatformManager.getInstance(this.owner.context).completeTask(
					task);
			// 获取收益
			JSONObject dataObj = result.getJSONObject("data");
			// Missing data or value throws JSONException, which skips the snapshot update but not
			// the finally block.
			this.income = dataObj.getDouble("value");
			// 安装任务特殊处理
			if (task.getTypeStatus().equals("10")) {
				PlanManager.getInstance(this.owner.context);
				if (task.getTask() != null) {
						task.getTask().markDone();
						income=this.income;
				}
			}

			// 金额保留两位
			DecimalFormat df = new DecimalFormat("###.##", new DecimalFormatSymbols(Locale.US));
			// 更新余额
			IncomeInfo incomeInfo = this.owner.getSnapshot();
			// 本地余额
			double money = Double.parseDouble(incomeInfo.getTotalMoney());
			// 本地昨日收益
			double yesterdayMoney = Double.parseDouble(incomeInfo
					.getYesterdayMoney());
			// 本地月收益
			double monthMoney = Double.parseDouble(incomeInfo.getMonthMoney());
			// 更改总收益
			money = money + income;
			// 更改昨日收益
			yesterdayMoney = yesterdayMoney + income;
			// 更改月总收益
			monthMoney = monthMoney + income;
			// 重新设置
			incomeInfo.setYesterdayMoney(df.format(yesterdayMoney));
			// The same income is added to the yesterday, month and total figures read from
			// getSnapshot, whose defaults are "0" when no file exists.
			incomeInfo.setMonthMoney(df.format(monthMoney));
			// The pattern ###.## keeps at most two decimals and drops trailing zeros, and US
			// symbols force a dot so a later Double.parseDouble works. A total of "1.2" plus
			// income 0.333 gives 1.533, stored as "1.53".
			incomeInfo.setTotalMoney(df.format(money));
			// 设置上次收益
			incomeInfo.setIncome(this.income);
			// 保存到本地
			owner.saveSnapshot(incomeInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// 发送收益变化广播
			Intent intent = new Intent(ActionConstants.INCOME_CHANGED);
			// Sent even when parsing failed, in which case the value is 0.
			intent.putExtra("value", this.income);
			owner.context.sendBroadcast(intent);
			// 完成任务
			TaskManager.getInstance(this.owner.context).finishTask(task);
			//任务进度不为100的情况下重新设置当前任务
			if (oldPrograss !=100) {
				// The task becomes the platform's current task again when checkValid fails, when
				// its status is 50 or 60, or for one specific title. Exceptions here are ignored.
				try {
					if (!task.getTask().checkValid(this.owner.context)){
						TaskPlatformManager.getInstance(this.owner.context).setCurrentTask(task.getTask());
					}else if ((task.getTypeStatus().equals("50"))) {
							TaskPlatformManager.getInstance(this.owner.context).setCurrentTask(task.getTask());
					}else if((task.getTypeStatus().equals("60"))){
						TaskPlatformManager.getInstance(this.owner.context).setCurrentTask(task.getTask());
					}else if ((task.getTask().getTitle().equals("点乐"))) {
						TaskPlatformManager.getInstance(this.owner.context).setCurrentTask(task.getTask());
					}
				} catch (Exception e) {
				}
			}
			// Saved after finishTask so the stored task includes the done count, checked flag and
			// completion time set above.
			TaskStore.getInstance(this.owner.context).saveTask(task);
			owner.handler.post(new SuccessNotifier(this, result,callback));
		}
	}

}
