/*
 * Process-wide entry point for income data. It delegates snapshot loading, saving and listeners to
 * an IncomeImpl, starts IncomeFetcher threads for the income history, and posts task report
 * runnables to the main looper. Reward pushes handled by handleReward add their value to the
 * stored snapshot, save it, broadcast ACTION_INCOME_ADDED and show a toast. The singleton keeps
 * the first Context it is given, and later getInstance calls ignore theirs.
 */
package com.lf.mm.control.money;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lf.controler.tools.JSONObjectTool;
import com.lf.controler.tools.SaveTime;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.account.UserManager;
import com.lf.mm.control.broadcast.ActionConstants;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.info.IncomeInfo;
import com.lf.mm.control.reward.RewardReason;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.tool.TaskPlatformManager;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class IncomeManager {

    Context context;

    IncomeImpl incomeImpl;

    UserManager config;

    /**
     * Created lazily on the first getInstance call and then kept for the life of the process.
     */
    private static IncomeManager instance;

    /**
     * Only setItems and getItems touch this list; nothing else here reads it.
     */
    private List items;

    private IncomeManager(Context context) {
        this.context = context;
        incomeImpl = new IncomeImpl(context);
        config = UserManager.getInstance(context);
        // The returned SaveTime instance is not kept.
        SaveTime.getInstance(this.context);
    }

    public static IncomeManager getInstance(Context context) {
        if (instance == null) {
            instance = new IncomeManager(context);
        }
        return instance;
    }


    // Loads income records from the start of the day six days ago until now
    public void loadItems(ResultCallback resultCallback) {
        Calendar calendar = Calendar.getInstance();
        Date endDate = calendar.getTime();
        // Example: a call at 15:20 on the 10th gives a window from 00:00:01 on the 4th to 15:20 on
        // the 10th, which covers seven calendar days.
        int intervalDays = -6;
        calendar.add(Calendar.DATE, intervalDays);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        Date startDate = calendar.getTime();
        UserInfo account = config.getUserInfo();
        String startTimeStr = PushBean.formatDate(startDate, "yyyy-MM-dd HH:mm:ss");
        String endTimeStr = PushBean.formatDate(endDate, "yyyy-MM-dd HH:mm:ss");
        IncomeImpl income = this.incomeImpl;
        // Uses pages of 100 records and type -1, which means all income types. The callback runs
        // on the IncomeImpl handler only after every page is in.
        new Thread(new IncomeFetcher(income, account, 100, startTimeStr, endTimeStr, -1, resultCallback)).start();
    }

    public IncomeInfo getIncome() {
        return incomeImpl.getSnapshot();
    }

    public void loadIncome(ResultCallback resultCallback) {
        UserInfo account = config.getUserInfo();
        incomeImpl.refresh(resultCallback);
    }

    public void refresh(ResultCallback resultCallback) {
        incomeImpl.refresh(resultCallback);

    }

    public void saveIncome(IncomeInfo info) throws IOException, JSONException {
        incomeImpl.saveSnapshot(info);
    }

    public void setListener(IncomeListener listener) {
        incomeImpl.setListener(listener);
    }

    public void reportInstall(TaskItem item, ResultCallback callback) {
        // Each report is queued on the main looper rather than run inline, so it runs after the
        // calling code returns, even when the caller is already on the main thread.
        new Handler(Looper.getMainLooper()).post(new TaskStartRunnable(this, item, callback));
    }

    public void reportCompleted(TaskItem item, ResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new TaskFinishRunnable(this, item, callback));
    }

    public void reportIncome(TaskItem item, String str, Boolean bool, String str2, ResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new TaskRewardRunnable(this, item, str, bool, str2, callback));
    }

    // The reward of a finished sub-task, claimed like reportCompleted
    public void rewardTask(TaskItem item, ResultCallback callback) {
        reportCompleted(item, callback);
    }

    public void checkIncome(TaskItem item, ResultCallback callback) {
        reportCompleted(item, callback);
    }

    // Install statistic of a downloaded task app
    public void reportTask(TaskItem item, ResultCallback callback) {
        reportInstall(item, callback);
    }

    public void loadIncomeDetail(ResultCallback resultCallback) {
        loadItems(resultCallback);
    }

    // Loads the invite income summary and keeps it for getTotalIncome
    public void loadInviteCount(ResultCallback callback) {
        // Passes incomeImpl and the caller's callback to InviteRecordCallback, which receives the
        // result of the user info reload.
        config.loadUserInfo(new InviteRecordCallback(incomeImpl, callback));
    }

    public void setItems(List items) {
        this.items = items;
    }

    public List getItems() {
        return items;
    }

    public void handleReward(JSONObject json) {
        JSONObjectTool data = new JSONObjectTool(json);
        String reason = data.getString("reason", "null");
        // Missing fields fall back to defaults, and a missing value parses as 0. A non-numeric
        // value throws NumberFormatException out of this method.
        double value = Double.parseDouble(data.getString("value", "0"));
        if (reason.equals(RewardReason.PLATFORM_TASK)) {
            // The income is added before the content is parsed, so malformed content still credits
            // the amount.
            addIncome(value);
            String content = data.getString("content", "");
            try {
                JSONObjectTool contentData = new JSONObjectTool(new JSONObject(content));
                String mainTaskId = contentData.getString("main_task_tag", "");
                contentData.getString("side_task_tag", "");
                String taskTag = contentData.getString("task_from", "");
                // The platform is notified only when both the main task tag and the task source
                // are present.
                if (!mainTaskId.equals("") && !taskTag.equals("")) {
                    TaskPlatformManager platformManager = TaskPlatformManager.getInstance(context);
                    platformManager.onPlatformResult(mainTaskId, taskTag);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (reason.equals(RewardReason.OFFER_WALL)) {
            addIncome(value);
            String content = data.getString("content", "");
            try {
                JSONObjectTool contentData = new JSONObjectTool(new JSONObject(content));
                String type = contentData.getString("task_from", "");
                // Records an analytics event for the two known offer wall sources; other sources
                // send no event.
                if (type.equals("beiduo")) {
                    MobclickAgent.onEvent(context, context.getString(R.string(context, "platform_jh")), "贝墙");
                } else if (type.equals("zhongyi")) {
                    MobclickAgent.onEvent(context, context.getString(R.string(context, "platform_jh")), "中墙");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean hasAtLeast(float minimum) {
        String availableMoneyStr = incomeImpl.getSnapshot().getAvailableMoney();
        float availableMoney = 0;
        // A null or empty available amount counts as 0. A non-numeric amount throws
        // NumberFormatException.
        if (availableMoneyStr != null && !availableMoneyStr.equals("")) {
            availableMoney = Float.valueOf(availableMoneyStr);
        }

        return availableMoney >= minimum;
    }

    // Adds the amount to the stored totals, saves them and notifies listeners and the user
    private void addIncome(double income) {
        // The pattern ###.## keeps at most two decimals and drops trailing zeros. US symbols make
        // the decimal separator always a dot. For example, 1.5 + 0.25 formats as 1.75 and 2.0 +
        // 1.0 as 3.
        DecimalFormat decimalFormat = new DecimalFormat("###.##", new DecimalFormatSymbols(Locale.US));
        IncomeInfo m_incomeInfo = incomeImpl.getSnapshot();
        // All three stored amounts must be numeric strings; parseDouble throws on a null or empty
        // value.
        double availableMoney = Double.parseDouble(m_incomeInfo.getAvailableMoney());
        double totalIncome = Double.parseDouble(m_incomeInfo.getTotalIncome());
        double pendingIncome = Double.parseDouble(m_incomeInfo.getPendingIncome());
        // The same amount is added to the total, pending and available figures.
        m_incomeInfo.setTotalIncome(decimalFormat.format(totalIncome + income));
        m_incomeInfo.setPendingIncome(decimalFormat.format(pendingIncome + income));
        m_incomeInfo.setAvailableMoney(decimalFormat.format(availableMoney + income));
        m_incomeInfo.setIncome(income);
        try {
            // A failed save is only logged, and the broadcast and toast still follow.
            saveIncome(m_incomeInfo);
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        Intent intent = new Intent(ActionConstants.ACTION_INCOME_ADDED);
        intent.putExtra("value", income);
        // Receivers get the added amount as the double extra named value.
        context.sendBroadcast(intent);
        Toast.makeText(context, "收益增加" + income + "元", Toast.LENGTH_LONG).show();

    }

    public final double getTotalIncome() {
        return incomeImpl.getRecordValue();
    }

    public final double getPendingIncome() {
        return incomeImpl.getAvailableMoney();
    }
}
