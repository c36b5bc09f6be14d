/*
 * Orders TaskInfo objects so that tasks still holding an unfinished download stage, of type 10 or
 * 120, sort before tasks without one; all other pairs compare as equal.
 */
package com.lf.mm.control.task.tool;

import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;

import java.util.Comparator;
import java.util.List;

final class StageOrderComparator implements Comparator {
    StageOrderComparator(TaskPlatformManager manager) {
    }

    /*
     * 根据下载阶段（类型10、120）是否完成比较任务顺序
     * 有未完成下载阶段的任务排在前面
     */
    @Override
    public final int compare(Object lhs, Object rhs) {
        TaskInfo left = (TaskInfo) lhs;
        TaskInfo right = (TaskInfo) rhs;
        // leftUndone is computed from the right-hand task and rightUndone from the left one.
        boolean leftUndone = false;
        for (TaskItem task : (List<TaskItem>) right.getSubTasks()) {
            if (("10".equals(task.getType())
                    || "120".equals(task.getType()))
                    && !task.isDone()) {
                leftUndone = true;
                break;
            }
        }
        boolean rightUndone = false;
        for (TaskItem task : (List<TaskItem>) left.getSubTasks()) {
            if ((
                    "10".equals(task.getType())
                            || "120".equals(task.getType())
            )
                    && !task.isDone()) {
                rightUndone = true;
                break;
            }
        }

        // If left has an undone download and right does not, the result is -1; the reverse gives
        // 1; both or neither give 0.
        if (!leftUndone || rightUndone) {
            if (leftUndone || !rightUndone) {
                return 0;
            } else {
                return -1;
            }
        } else {
            return 1;
        }
    }
}
