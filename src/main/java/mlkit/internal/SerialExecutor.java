/*
 * Runs submitted runnables one at a time, each on the executor given with it, and queues any that
 * arrive while another is running. Each runnable is wrapped in a TaskExecution together with this
 * instance. scheduleNext submits the next queued pair, or clears the running flag when the queue
 * is empty.
 */
package mlkit.internal;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import execution.TaskExecution;

public final class SerialExecutor {

    public final Object lock = new Object();

    public final ArrayDeque tasks = new ArrayDeque();

    /**
     * True from the moment a task is submitted until scheduleNext finds the queue empty; it is
     * read and written only under lock.
     */
    public boolean running;

    public final AtomicReference<Thread> runningThread = new AtomicReference<>();

    public final void scheduleNext() {
        QueuedTask task;
        synchronized (this.lock) {
            if (this.tasks.isEmpty()) {
                this.running = false;
                return;
            }
            task = (QueuedTask) this.tasks.remove();
        }
        Executor executor = task.executor;
        Runnable runnable = task.task;
        Runnable taskExecution = new TaskExecution(this, runnable, 8);
        try {
            executor.execute(taskExecution);
        } catch (RejectedExecutionException e) {
            scheduleNext();
        }
    }

    public final void execute(@RecentlyNonNull Executor executor, @RecentlyNonNull Runnable runnable) {
        synchronized (this.lock) {
            if (this.running) {
                this.tasks.add(new QueuedTask(executor, runnable));
                return;
            }
            this.running = true;
        }
        Runnable taskExecution = new TaskExecution(this, runnable, 8);
        try {
            executor.execute(taskExecution);
        } catch (RejectedExecutionException e) {
            scheduleNext();
        }
    }
}
