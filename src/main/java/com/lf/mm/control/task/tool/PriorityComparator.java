/*
 * Orders platforms by descending getPriority. Example: priorities 5 and 2 give 2 - 5 = -3, which
 * puts the priority-5 platform first.
 */
package com.lf.mm.control.task.tool;

import java.util.Comparator;

final class PriorityComparator implements Comparator {
    PriorityComparator(TaskPlatformManager taskPlatformManager) {
    }

    @Override
    public final int compare(Object object, Object object2) {
        AbstractTaskPlatform provider1 = (AbstractTaskPlatform) object;
        AbstractTaskPlatform provider2 = (AbstractTaskPlatform) object2;
        return provider2.getPriority() - provider1.getPriority();
    }
}
