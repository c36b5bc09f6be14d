/*
 * Parses one page of the income response for an IncomeFetcher and writes straight into that
 * fetcher's fields. The data object carries up to four lists. The main incomeList must be present;
 * the other three are optional and hold platform task income, friend commission and income from
 * friends. Entries are converted into TaskRecord objects with synthetic task ids and type
 * statuses. Any list exactly pageSize long asks for another page, and a failure stores an error
 * message that the fetcher turns into an error callback.
 */
package com.lf.mm.control.money;

import com.lf.mm.control.callback.HttpCallback;
import com.lf.mm.control.money.info.TaskRecord;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.mm.control.task.tool.TaskDataManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class IncomeResponseHandler extends HttpCallback {
    private IncomeFetcher loader;
    /**
     * Compared with each list length to detect a full page, so it must equal the size sent in the
     * request.
     */
    private final int pageSize;

    IncomeResponseHandler(IncomeFetcher fetcher, int size) {
        loader = fetcher;
        pageSize = size;
    }

    @Override
    public final void onFailure(int code, String message) {
        super.onFailure(code, message);
        // The server message becomes the fetcher's error. Records from earlier pages stay in
        // items, but the fetcher reports only the error.
        loader.errorMessage = message;
    }

    @Override
    public final void onSuccess(JSONObject object) {
        super.onSuccess(object);
        TaskDataManager taskDataManager;
        JSONObject jsonObject;
        try {
            // A missing data object or incomeList aborts the whole page with the generic failure
            // message. The other three lists are each optional.
            jsonObject = object.getJSONObject("data");
            JSONArray arrayList = jsonObject.getJSONArray("incomeList");
            int n = arrayList.length();

            for (int i = 0; i < n; ++i) {
                JSONObject taskRecord = arrayList.getJSONObject(i);
                TaskRecord taskRecord2 = new TaskRecord(loader.income.context, taskRecord);
                loader.items.add(taskRecord2);
            }
            // Example: with a page size of 100, a list of 100 entries asks for another page, while
            // 99 or 0 entries leave hasMore as it was.
            if (n == pageSize) {
                loader.hasMore = true;
            }

            // Records from third-party task platforms
            try {
                // If this list is missing or malformed, only these records are lost. The exception
                // is logged and parsing moves on to the friend lists, and entries added before a
                // failing entry remain.
                arrayList = jsonObject.getJSONArray("incomeListOther");
                n = arrayList.length();
                // hasMore is set before the entries are parsed, so a full list asks for another
                // page even if an entry then fails.
                if (n == pageSize) {
                    loader.hasMore = true;
                }
                taskDataManager = TaskDataManager.getInstance(loader.income.context);
                for (int i = 0; i < n; ++i) {
                    JSONObject entry = arrayList.getJSONObject(i);
                    TaskRecord taskRecord = new TaskRecord();
                    // The package name from app_tackage_name is used both for the title lookup and
                    // in the synthetic item and info ids.
                    String app_source = entry.getString("app_tackage_name");
                    // Ids are prefixed t, f or fi per list so that records from different lists
                    // with the same server id stay distinct.
                    taskRecord.setTaskId("t" + entry.getString("id"));
                    // One source looks up its title by task_id and all others by package name. An
                    // unknown title becomes an empty string.
                    if (entry.getString("app_source").equals("dianru")) {
                        String title = taskDataManager.getTitleBySource("dianru", entry.getString("task_id"));
                        if (title != null) {
                            taskRecord.setTaskTitle(title);
                        } else {
                            taskRecord.setTaskTitle("");
                        }
                    } else {
                        String title = taskDataManager.getTitleByPackage(app_source);
                        if (title != null) {
                            taskRecord.setTaskTitle(title);
                        } else {
                            taskRecord.setTaskTitle("");
                        }
                    }
                    String string = entry.getString("time");
                    try {
                        // A time that fails to parse leaves the timestamp, date and time unset,
                        // but the record is still added.
                        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(string);
                        taskRecord.setTimestamp(date.getTime());
                        taskRecord.setDate(new SimpleDateFormat("MM/dd").format(date));
                        taskRecord.setTime(new SimpleDateFormat("HH:mm").format(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Three sources get the fixed type statuses 501, 502 and 503. All others take
                    // type_status from the entry, and three of those also get a display type name.
                    if ("多盟".equals(entry.getString("app_source"))) {
                        taskRecord.setTypeStatus("501");
                    } else if ("waps".equals(entry.getString("app_source"))) {
                        taskRecord.setTypeStatus("502");
                    } else if ("dianru".equals(entry.getString("app_source"))) {
                        taskRecord.setTypeStatus("503");
                    } else if ("BigBird".equals(entry.getString("app_source"))) {
                        taskRecord.setTypeStatus(entry.getString("type_status"));
                        taskRecord.setTypeName("大头鸟");
                    } else if ("beiduo".equals(entry.getString("app_source"))) {
                        taskRecord.setTypeStatus(entry.getString("type_status"));
                        taskRecord.setTypeName("贝多");
                    } else if ("zhongyi".equals(entry.getString("app_source"))) {
                        taskRecord.setTypeStatus(entry.getString("type_status"));
                        taskRecord.setTypeName("中亿");
                    } else {
                        taskRecord.setTypeStatus(entry.getString("type_status"));
                    }
                    taskRecord.setValue(entry.getDouble("value"));
                    TaskItem item = new TaskItem();
                    // Synthetic ids: the TaskItem gets tir_s plus the package and its TaskInfo
                    // gets tir_ plus the package, so all records from one app share them.
                    item.setTaskId("tir_s" + app_source);
                    item.setName(entry.getString("app_name"));
                    taskRecord.setTask(item);
                    TaskInfo v = new TaskInfo();
                    v.setTaskId("tir_" + app_source);
                    item.setTaskInfo(v);
                    loader.items.add(taskRecord);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            // Commission earned from friends
            try {
                // Friend commission records get the fixed type status 6, take their value from
                // friend_price and carry a fixed friend item name.
                arrayList = jsonObject.getJSONArray("incomeFriendList");
                n = arrayList.length();
                if (n == pageSize) {
                    loader.hasMore = true;
                }

                for (int i = 0; i < n; ++i) {
                    JSONObject entry = arrayList.getJSONObject(i);
                    TaskRecord taskRecord = new TaskRecord();
                    taskRecord.setTaskId("f" + entry.getString("id"));
                    taskRecord.setTaskTitle("");
                    String string = entry.getString("time");
                    try {
                        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(string);
                        taskRecord.setTimestamp(date.getTime());
                        taskRecord.setDate(new SimpleDateFormat("MM/dd").format(date));
                        taskRecord.setTime(new SimpleDateFormat("HH:mm").format(date));
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                    taskRecord.setTypeStatus("6");
                    taskRecord.setValue(entry.getDouble("friend_price"));
                    TaskItem item = new TaskItem();
                    // Item ids embed the already prefixed record id. For example, server id 42
                    // gives record f42, item f_sf42 and info f_f42.
                    item.setTaskId("f_s" + taskRecord.getTaskId());
                    item.setName("好友");
                    taskRecord.setTask(item);
                    TaskInfo v = new TaskInfo();
                    v.setTaskId("f_" + taskRecord.getTaskId());
                    item.setTaskInfo(v);
                    loader.items.add(taskRecord);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            try {
                // Income from friends has the same shape as the commission list but uses type
                // status 8, the value field and fi prefixes. For example, id 7 gives record fi7,
                // item f_isfi7 and info f_ifi7.
                arrayList = jsonObject.getJSONArray("listFriendIncomeForMe");
                n = arrayList.length();
                if (n == pageSize) {
                    loader.hasMore = true;
                }
                for (int i = 0; i < n; ++i) {
                    JSONObject entry = arrayList.getJSONObject(i);
                    TaskRecord taskRecord = new TaskRecord();
                    taskRecord.setTaskId("fi" + entry.getString("id"));
                    taskRecord.setTaskTitle("");
                    String string = entry.getString("time");
                    try {
                        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(string);
                        taskRecord.setTimestamp(date.getTime());
                        taskRecord.setDate(new SimpleDateFormat("MM/dd").format(date));
                        taskRecord.setTime(new SimpleDateFormat("HH:mm").format(date));
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                    taskRecord.setTypeStatus("8");
                    taskRecord.setValue(entry.getDouble("value"));
                    TaskItem item = new TaskItem();
                    item.setTaskId("f_is" + taskRecord.getTaskId());
                    item.setName("好友");
                    taskRecord.setTask(item);
                    TaskInfo v = new TaskInfo();
                    v.setTaskId("f_i" + taskRecord.getTaskId());
                    item.setTaskInfo(v);
                    loader.items.add(taskRecord);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (JSONException e) {
            // Reached when data, incomeList or one of its entries cannot be read. Records parsed
            // before the failure remain in items.
            loader.errorMessage = "加载失败";
        }
    }
}
