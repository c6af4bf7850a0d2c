/*
 * Runs queued tasks strictly one after another. enqueue registers the queue as the task's listener
 * and starts the task if none is running. Each finish callback clears the current task and starts
 * the next pending one on a single-thread executor, so pending tasks run in insertion order.
 */
package app.report.task;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue implements QueuedTask.TaskListener {
    public final ArrayDeque<QueuedTask> pending;
    /**
     * Non-null only while a task is running. enqueue starts a task only when this is null, which
     * keeps at most one task in flight.
     */
    public QueuedTask current;
    public final ThreadPoolExecutor executor;
    public final BlockingQueue<Runnable> workQueue;

    public TaskQueue() {
        this.pending = new ArrayDeque<>();
        this.current = null;
        this.workQueue = new LinkedBlockingQueue<>();
        this.executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, this.workQueue);
    }

    @Override
    public void onTaskFinished(QueuedTask task) {
        current = null;
        startNext();
    }

    public final void startNext() {
        current = pending.poll();
        if (current != null) {
            current.runOn(executor);
        }
    }

    public void enqueue(QueuedTask task) {
        task.setCallback(this);
        pending.add(task);
        if (current == null) {
            startNext();
        }
    }
}
