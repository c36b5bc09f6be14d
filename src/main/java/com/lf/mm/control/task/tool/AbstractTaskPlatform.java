/*
 * Base class for task providers: subclasses supply priority, name, SDK presence and the
 * asynchronous start2 load, while this class keeps the construction context and the current task
 * list. setTasks stores the list and registers each TaskInfo in it with the TaskDataManager for
 * that context. The static saveTask and the instance loadTasks form a pair: one writes AppTaskInfo
 * JSON to one file per task in a directory, the other reads the files back and drops later tasks
 * whose package name repeats.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * 任务方案提供者抽象类
 */
public abstract class AbstractTaskPlatform implements Serializable {
    /**
     * 方案提供者的优先级
     */
    public abstract int getPriority();


    private Context context;
    private List tasks;
    /**
     * 保存任务到指定目录，文件名为任务id
     */
    protected static void saveTask(File dir,AppTaskInfo task){
        dir.mkdirs();
        // The file is named by the task id, so saving another task with the same id replaces the
        // earlier file.
        File file = new File(dir,task.getId());
        try {
            PushBean.writeStringToFile(
                    task.toJson().toString(),
                    file,
                    false
            );
        } catch (Exception e) {
            // A failed write is only printed; the caller cannot tell that the task was not saved.
            e.printStackTrace();
        }
    }

    /*
     * 加载保存的任务，按包名去重
     */
    protected List loadTasks(File dir){
        // listFiles gives null when the directory is missing or unreadable, which leaves srcTasks
        // empty.
        File[] files = dir.listFiles();
        List srcTasks = new ArrayList();
        if(files != null){
            for(File file:files){
                try {
                    // Only file names that contain a dot are read; all others are skipped.
                    if(!file.getName().contains(".")){
                        continue;
                    }
                    String str = PushBean.readFileToString(file);
                    srcTasks.add(new AppTaskInfo(new JSONObject(str)));
                } catch (Exception e) {
                    // A file that cannot be read or parsed is skipped, and the remaining files
                    // still load.
                    e.printStackTrace();
                }
            }
        }
        List filtedTask = new ArrayList();
        // Keeps the first task seen for each package name, in listFiles order: files for packages
        // x, y, x yield two tasks.
        for(AppTaskInfo task:(List<AppTaskInfo>)srcTasks){
            String pkgName = task.getPackageName();
            boolean exist = false;
            for(AppTaskInfo exTask : (List<AppTaskInfo>)filtedTask){
                if(exTask.getPackageName().equals(pkgName)){
                    exist = true;
                    break;
                }
            }
            if(!exist){
                filtedTask.add(task);
            }
        }
        return filtedTask;
    }

    public AbstractTaskPlatform(Context context){
        this.context = context;
    }

    public abstract void onStageStart(TaskItem stage);
    public abstract void onStageEnd(TaskItem stage);
    public abstract void start2(Context context,ResultCallback callback);
    public abstract boolean isInstalled();
    public abstract String getName();
    /**
     * Starts a task that the platform runs itself (CallbackTask); platforms without such tasks
     * do nothing.
     */
    public void startTask(TaskItem task) {
    }
    public List getTasks() {
        return tasks;
    }

    public void setTasks(List tasks) {
        this.tasks = tasks;

        // A null list is stored as is and nothing is registered; each element must be a TaskInfo
        // or the cast fails.
        if(tasks!=null){
            TaskDataManager tdm = TaskDataManager.getInstance(context);
            for(TaskInfo task : (List<TaskInfo>)tasks){
                tdm.addTask(task);
            }
        }
    }
    public final Context getContext() {
        return context;
    }
}
