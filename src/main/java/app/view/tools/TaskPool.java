/*
 * Fixed pool of five worker threads sharing one linked task queue. submit lets the optional
 * scheduler pick one queued task to drop, appends the new task and wakes every thread waiting on
 * the queue. All queue access locks on taskQueue itself.
 */
package app.view.tools;

import java.util.LinkedList;
import java.util.List;

public final class TaskPool
{
    public TaskPool(int size)
    {
	poolSize = 5;
	workers = new Worker[poolSize];
	for (int i = 0; i < poolSize; i++)
	{
	    workers[i] = new Worker(this, (byte) 0);
	    workers[i].start();
	}
    }

    public final void submit(Runnable task)
    {
	synchronized (taskQueue)
	{
	    // 调度器选出要移除的任务
	    Runnable head = null;
	    if (scheduler != null)
	    {
		// pick sees the queue before the new task is appended.
		head = scheduler.pick(taskQueue, task);
	    }
	    if (head != null)
	    {
		taskQueue.remove(head);
	    }
	    // 队列后面放入这个元素
	    taskQueue.add(task);
	    // 唤起全部work，以便它们处理
	    taskQueue.notifyAll();
	}
    }

    /**
     * 所有work线程都是在等待队列元素，由队列submit方法激活，任务运行完就又等待
     */
    private Worker[] workers;
    /**
     * 任务队列
     */
    List taskQueue = new LinkedList();
    /**
     * 执行任务的调度器
     */
    private LoadScheduler scheduler;
    private int poolSize = 5;

    public final void setScheduler(LoadScheduler scheduler)
    {
	this.scheduler = scheduler;
    }

}
