/*
 * Runs on a background thread to collect income records for one account and time window, page by
 * page. Each pass builds a query from the account or device identity and fetches it synchronously.
 * IncomeResponseHandler appends parsed records to items and sets hasMore or errorMessage on this
 * object, and run reads them once the call returns. When no list comes back full, the records are
 * filtered to visible types, grouped by category and posted to the main-thread handler as a
 * success, or an error is posted instead.
 */
package com.lf.mm.control.money;

import com.lf.controler.tools.DeviceData;
import com.lf.controler.tools.download.DownloadCenter;
import com.lf.controler.tools.download.DownloadTask;
import com.lf.mm.control.account.model.UserInfo;
import com.lf.mm.control.common.TaskFilterList;
import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.info.TaskRecord;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

final class IncomeFetcher implements Runnable {
    private final ResultCallback callback;
    /**
     * Shared with IncomeResponseHandler, which appends each parsed TaskRecord, so it accumulates
     * across all pages of one run.
     */
    List items;
    /**
     * Stays null unless a request fails or cannot be built. Once it is non-null, run posts the
     * error result even if records were collected.
     */
    String errorMessage;
    IncomeImpl income;
    private final UserInfo account;
    private final int pageSize;
    private final String startTime;
    private final String endTime;
    private final int incomeType;
    /**
     * Offset sent as start_page. It is advanced by pageSize after each full page, e.g. 0, 100, 200
     * for a size of 100.
     */
    private int startPage;
    boolean hasMore;

    IncomeFetcher(IncomeImpl impl, UserInfo userInfo, int size, String start,
                  String end, int type, ResultCallback resultCallback) {
        income = impl;
        account = userInfo;
        pageSize = size;
        startTime = start;
        endTime = end;
        incomeType = type;
        callback = resultCallback;
        items = new ArrayList();
        errorMessage = null;
        startPage = 0;
        hasMore = false;
    }

    @Override
    public final void run() {
        // Keep requesting pages while any list of the last response was full
        do {
            // Reset before each request so that only the response to this page can ask for another
            // pass; the handler only ever sets it to true.
            hasMore = false;
            String phone = null;
            String imei;
            // Guests and missing accounts are identified by the device IMEI alone and send no
            // phone parameter.
            if (account == null || account.isGuest()) {
                imei = DeviceData.getImei(income.context);
            } else {
                phone = account.getPhone();
                imei =account.getImei();
            }
            String url;
            try {
                url = "http://api.moneyapp.example/money/getIncome.json"
                        + "?start_page=" + startPage + "&size=" + pageSize + "&imei=" + imei
                        + "&appKey=YOUR_APP_KEY" + "&user_id=" + (account != null ? account.getUserId() : "")
                        + "&start_time=" + URLEncoder.encode(startTime, "UTF-8")
                        + "&end_time=" + URLEncoder.encode(endTime, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                errorMessage = "时间格式有误";
                e.printStackTrace();
                return;
            }
            // A type of -1 means all types, so the type parameter is left out.
            if (incomeType != -1) {
                url += "&type=" + incomeType;
            }

            // The phone is sent only when it has at least 11 characters.
            if (phone != null && phone.length() >= 11) {
                url += ("&phone=" + phone);
            }

            DownloadTask task = new DownloadTask();
            task.mIsSimple = true;
            // Tag and id carry the current time so that repeated page requests stay distinct.
            task.mTag = "requestIncomeDetail" + System.currentTimeMillis();
            task.mId = "requestIncomeDetail" + System.currentTimeMillis();
            task.mUrl = url;
            // Blocks until the handler has run, so hasMore and errorMessage reflect this page when
            // they are read below.
            DownloadCenter.getInstance(income.context).startSync(task, new IncomeResponseHandler(this, pageSize));
            if (hasMore) {
                startPage += pageSize;
            }
        } while (hasMore );
        if (errorMessage == null) {
            List list = new ArrayList();
            for (TaskRecord taskRecord : (List<TaskRecord>)items) {
                // Records whose type status is not in TaskFilterList.VISIBLE_TYPES are dropped
                // before grouping.
                if (TaskFilterList.VISIBLE_TYPES.contains(taskRecord.getTypeStatus())) {
                    list.add(taskRecord);
                }
            }
            List grouped = PushBean.groupByCategory(list);
            // The callback runs on the handler's thread, not on this fetch thread.
            income.handler.post(new SuccessRunnable(this, callback, grouped));
            return;
        }
        income.handler.post(new ErrorRunnable(this, callback));
    }
}
