/*
 * Pairs a runnable with the executor that SerialExecutor submits it to once the earlier tasks
 * finish.
 */
package mlkit.internal;

import java.util.concurrent.Executor;

public final class QueuedTask {
    public final Executor executor;
    public final Runnable task;

    public QueuedTask(Executor executor, Runnable runnable) {
        this.executor = executor;
        this.task = runnable;
    }
}
