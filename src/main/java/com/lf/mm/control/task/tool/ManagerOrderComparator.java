/*
 * Orders TaskInfo objects so that tasks with a type 20 or 130 stage for which isSignable, checked
 * with the manager's context, reports true sort before tasks without one; all other pairs compare
 * as equal.
 */
package com.lf.mm.control.task.tool;

import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;

import java.util.Comparator;
import java.util.List;

final class ManagerOrderComparator implements Comparator {
    private TaskPlatformManager manager;

    ManagerOrderComparator(TaskPlatformManager manager) {
        this.manager = manager;
    }

    /*
     * 有可签到阶段（类型20、130）的任务排在前面
     */
    @Override
    public final int compare(Object lhs, Object rhs) {
        TaskInfo left = (TaskInfo) lhs;
        TaskInfo right = (TaskInfo) rhs;
        // The names are swapped: leftUndone reflects the right-hand task and rightUndone reflects
        // the left one.
        boolean leftUndone = false;
        for (TaskItem task : (List<TaskItem>) right.getSubTasks()) {
            if (("20".equals(task.getType())
                    || "130".equals(task.getType()))
                    && task.isSignable(manager.context)) {
                leftUndone = true;
                break;
            }
        }
        boolean rightUndone = false;
        for (TaskItem task : (List<TaskItem>) left.getSubTasks()) {
            if ((
                    "20".equals(task.getType())
                            || "130".equals(task.getType())
            )
                    && task.isSignable(manager.context)) {
                rightUndone = true;
                break;
            }
        }

        // If left is signable and right is not, rightUndone is true and leftUndone false, giving
        // -1; the reverse gives 1; both or neither give 0.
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
