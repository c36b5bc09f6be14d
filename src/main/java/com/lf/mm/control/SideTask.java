/*
 * Holds one side task's identity, source app details, income and completion state. It is built
 * either from a TaskItem or from a JSONObject, and toJson writes back with the same keys the JSON
 * constructor reads, so a saved object can be rebuilt from its JSON. finishedStatus and incomePost
 * start as 0 and false in the TaskItem path and change only through their setters.
 */
package com.lf.mm.control;

import com.lf.mm.control.task.info.TaskItem;

import org.json.JSONException;
import org.json.JSONObject;

public final class SideTask {
	private String sideTaskId;
	private String mainTaskId;
	private String taskType;
	private String taskFrom;
	
	// Android 应用程序信息
	private String packageName;
	private String version;
	private String taskName;
	
	private String taskIcon;
	private String taskIncome;
	
	// 完成状态
	private int finishedStatus;
	
	/**
	 * Stays false after the TaskItem constructor until setIncomePost or the JSON constructor sets
	 * it.
	 */
	private boolean incomePost;
	
	/**
	 * item.getTaskSource() is dereferenced directly, so the item must carry a non-null source or
	 * this constructor throws NullPointerException.
	 */
	public SideTask(final TaskItem item) {
		sideTaskId = item.getSideTaskId();
		mainTaskId = item.getMainTaskId();
		taskType = item.getTaskType();
		taskFrom = item.getTaskSource().getSourceName();
		packageName = item.getPackageName();
		version = item.getVersion();
		taskName = item.getTaskName();
		taskIcon = item.getTaskIcon();
		taskIncome = item.getTaskIncome();
		
		// 最后判断一下，不允许出现 null 值
		if(null == version) {
			version = "";
		}
		if(null == taskType) {
			taskType = "";
		}
		if(null == taskFrom) {
			taskFrom = "";
		}
		if(null == packageName) {
			packageName = "";
		}
		if(null == taskName) {
			taskName = "";
		}
		if(null == taskIncome) {
			taskIncome = "";
		}
		if(null == taskIcon) {
			taskIcon = "";
		}
	}
	
	/**
	 * 通过 Json 来构造对象
	 */
	public SideTask(JSONObject json) {
		// Keys are read in this order and the first missing or wrongly typed key throws, so every
		// field after it keeps null, 0 or false; the object is still built, only partly filled.
		try {
			sideTaskId = json.getString("side_task_id");
			mainTaskId = json.getString("main_task_id");
			taskType = json.getString("task_type");
			taskFrom = json.getString("task_from");
			packageName = json.getString("task_package_name");
			// The key must match the one written in toJson exactly, as written, or the restore
			// stops here.
			version = json.getString("task_vesion");
			taskName = json.getString("task_name");
			taskIcon = json.getString("task_icon");
			taskIncome = json.getString("task_income");
			finishedStatus = json.getInt("task_finished_status");
			incomePost = json.getBoolean("task_income_is_post");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 将对象转换为 json
	 */
	public final JSONObject toJson() {
		JSONObject json = new JSONObject();
		
		// org.json drops a key whose value is null, so a null id is left out and reading this JSON
		// back stops at that key.
		try {
			json.put("side_task_id", sideTaskId);
			json.put("main_task_id", mainTaskId);
			json.put("task_type", taskType);
			json.put("task_from", taskFrom);
			json.put("task_package_name", packageName);
			json.put("task_vesion", version);
			json.put("task_name", taskName);
			json.put("task_icon", taskIcon);
			json.put("task_income", taskIncome);
			json.put("task_finished_status", finishedStatus);
			json.put("task_income_is_post", incomePost);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	/**
	 * These setters are the only way to change status and posting state after construction.
	 */
	final public void setFinishedStatus(final int finishedStatus) {
		this.finishedStatus = finishedStatus;
	}

	final public void setIncomePost(final boolean incomePost) {
		this.incomePost = incomePost;
	}

	/**
	 * 收益是否已提交到服务器
	 */
	public final boolean isIncomePost() {
		return incomePost;
	}
	
	public final String getSideTaskId() {
		return sideTaskId;
	}
	
	public final String getMainTaskId() {
		return mainTaskId;
	}
	
	public final String getTaskType() {
		return taskType;
	}

	public final String getTaskFrom() {
		return taskFrom;
	}

	public final String getTaskName() {
		return taskName;
	}

	public final String getTaskIcon() {
		return taskIcon;
	}

	public final String getTaskIncome() {
		return taskIncome;
	}
	
	/**
	 * 获取完成状态
	 */
	public final int getFinishedStatus() {
		return finishedStatus;
	}
}
