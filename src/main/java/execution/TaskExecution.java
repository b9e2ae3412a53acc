/*
 * Wraps a queued task so the serial executor always moves on. It records the current thread as the
 * one running, runs the task, then clears that record and schedules the next task.
 */
package execution;

import mlkit.internal.SerialExecutor;

/**
 * Runs one task of a SerialExecutor. Kind 8 (the only one made): marks the running thread, runs
 * the task, then clears the mark and starts the next queued task, even when the task throws.
 */
public final class TaskExecution implements Runnable {
    public final SerialExecutor executor;
    public final Runnable runnable;
    public final int kind;

    public TaskExecution(SerialExecutor executor, Runnable runnable, int kind) {
        this.executor = executor;
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void run() {
        executor.runningThread.set(Thread.currentThread());
        try {
            runnable.run();
        } finally {
            executor.runningThread.set(null);
            executor.scheduleNext();
        }
    }
}
