/*
 * Handles points-earned notifications from the PointsReceiver SDK by reporting income for the
 * matching task. For each order it finds the SanyouProvider task with the same app name in
 * TaskPlatformManager's visible list. It then picks the task's first subtask whose canSubmit
 * returns true and reports that subtask's reward through IncomeManager, with analytics events.
 * onViewPoints does nothing.
 */
package com.lf.mm.control.task.tool;

import aga.fdf.grd.os.EarnPointsOrderInfo;
import aga.fdf.grd.os.EarnPointsOrderList;
import aga.fdf.grd.os.PointsReceiver;

import android.content.Context;
import android.widget.Toast;

import com.lf.mm.control.money.IncomeManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.List;

public class UMiPointsReceiver extends PointsReceiver {

    // 接收用户完成任务赚取积分的通知
    @Override
    protected void onEarnPoints(Context context, EarnPointsOrderList orderList) {
        for (int i = 0; i < orderList.size(); i++) {
            EarnPointsOrderInfo orderInfo = orderList.get(i);
            // 根据应用名找到任务
            com.lf.mm.control.task.info.TaskInfo taskInfo = null;
            // getInstance may create the manager here; if this is its first use in the process,
            // that starts TaskLooper, TaskMonitor and its receiver.
            TaskPlatformManager taskPlatformManager = TaskPlatformManager
                    .getInstance(context);
            Iterator iterator = taskPlatformManager.getTasks().iterator();
            while (iterator.hasNext()) {
                com.lf.mm.control.task.info.TaskInfo tempInfo = (com.lf.mm.control.task.info.TaskInfo) iterator
                        .next();
                // When several tasks match, the last one in the list is used.
                if (tempInfo.getName().equals(orderInfo.getAppName())
                        && tempInfo.getProvider() instanceof SanyouProvider) {
                    taskInfo = tempInfo;
                }
            }
            // A miss skips this order, so later orders in the same list are still
            // processed.
            if (taskInfo == null) {
                Toast.makeText(context, "\u6709\u7c73\u4efb\u52a1\u6536\u76ca\u589e\u52a0\u5931\u8d25", Toast.LENGTH_LONG)
                        .show();
                continue;
            }

            // 找到第一个可提交收益的子任务
            com.lf.mm.control.task.info.TaskItem t_taskItem = null;
            List sub = taskInfo.getSubTasks();
            for (int j = 0; j < sub.size(); j++) {
                com.lf.mm.control.task.info.TaskItem subTask = (com.lf.mm.control.task.info.TaskItem) sub.get(j);
                // Subtasks are checked in list order, and the first submittable one is reported.
                if (subTask.canSubmit(context)) {
                    t_taskItem = (com.lf.mm.control.task.info.TaskItem) sub.get(j);
                    break;
                }
            }
            // With no submittable subtask, a toast is shown and the next order is handled.
            if (t_taskItem == null) {
                Toast.makeText(context, "\u6ca1\u6709\u53ef\u63d0\u4ea4\u6536\u76ca\u7684\u4efb\u52a1", Toast.LENGTH_LONG).show();
                continue;
            }

            IncomeManager incm = IncomeManager.getInstance(context);
            // Type "10" subtasks are reported with true and a PlatformExpCallback, and type "20"
            // with false and a SignCallback; for any other type, nothing is reported for this
            // order.
            if (t_taskItem.getType().equals("10")) {
                incm.reportIncome(t_taskItem, t_taskItem.getReward(),
                        Boolean.valueOf(true), t_taskItem.getTaskInfo().getChannel(),
                        new PlatformExpCallback(this, context, t_taskItem));
                MobclickAgent.onEvent(context,
                        context.getString(com.fentalix.tool.R.string(context, "platform_exp")),
                        t_taskItem.getTaskInfo().getChannel());

            } else if (t_taskItem
                    .getType().equals("20")) {
                incm.reportIncome(t_taskItem, t_taskItem.getReward(),
                        Boolean.valueOf(false), t_taskItem.getTaskInfo().getChannel(),
                        new SignCallback(this, context, t_taskItem));
                MobclickAgent.onEvent(context,
                        context.getString(com.fentalix.tool.R.string(context, "platform_sign")),
                        t_taskItem.getTaskInfo().getChannel());
                // Sign-ins log a second event tagged with the channel and the subtask title joined
                // by an underscore.
                MobclickAgent.onEvent(context,
                        context.getString(com.fentalix.tool.R.string(context, "sign_name")),
                        t_taskItem.getTaskInfo().getChannel() + "_" + t_taskItem.getTitle());
            }
        }
    }

    // 查看积分时的通知
    @Override
    protected void onViewPoints(Context context) {

    }

}
