/*
 * Builds file paths under one root: the external storage directory joined with the
 * ssmm_root_directory_path string resource, worked out once in the constructor. Each getter
 * appends a fixed subfolder. Task paths nest as task/<taskId>, task/<taskId>/<itemId> or
 * task/<taskId>/<name>.
 */
package com.lf.mm.storage;

import android.content.Context;
import android.os.Environment;

import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;
import com.fentalix.tool.R;

public final class StoragePaths {
	private String rootPath;

	public StoragePaths(Context context) {
		// No separator is inserted between the storage directory and the resource value, so the
		// value must begin with a slash to form a nested path.
		rootPath = Environment.getExternalStorageDirectory() + context.getResources().getString(R.string(context, "ssmm_root_directory_path"));
	}

	public final String getExchangeDir() {
		return rootPath + "/exchange";
	}

	public final String getTaskDir(TaskInfo task) {
		return rootPath + "/task/" + task.getTaskId();
	}
	
	public final String getTaskItemDir(TaskItem item) {
		// Same layout as getTaskSubDir, with the item's own task id and item id filled in.
		return rootPath + "/task/" + item.getTask().getTaskId() + "/" + item.getItemId();
	}
	
	public final String getGoodsDir(String goodID) {
		return rootPath + "/goods/" + goodID;
	}
	
	public final String getTaskSubDir(String taskId, String name) {
		return rootPath + "/task/" + taskId + "/" + name;
	}
	
	public final String getTaskRootDir() {
		return rootPath + "/task";
	}

	public final String getUserDir() {
		return rootPath + "/user";
	}

	public final String getRootPath() {
		return rootPath;
	}
	
	public final String getShaidanDir() {
		return rootPath + "/toplist/shaidan";
	}

	public final String getCityJsonPath() {
		return rootPath + "/address/city.json";
	}
}
