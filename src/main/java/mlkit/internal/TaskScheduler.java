/*
 * Each schedule call builds a fresh ResourceHolder and TaskCompletionSource and shares them
 * between a CancellableExecutor and a TaskRunnable. It then hands both to the SerialExecutor, so
 * this scheduler's tasks run in submission order. The returned task is settled either by the
 * runnable or by a failed submission.
 */
package mlkit.internal;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.tasks.CancellationToken;
import tasks.CompletedTask;
import com.google.android.gms.tasks.Task;
import tasks.TaskCompletionSource;

import com.google.android.gms.common.internal.Preconditions;

import holder.ResourceHolder;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base for schedulers that run tasks one after another on a given executor,
 * honouring cancellation of each task.
 */
public abstract class TaskScheduler<I, O> {


    // Tasks may only be scheduled while this count is positive.
    public final AtomicInteger refCount = new AtomicInteger(0);

    /**
     * A single SerialExecutor per scheduler, so this scheduler's tasks never overlap.
     */
    @RecentlyNonNull
    public final SerialExecutor executor = new SerialExecutor();
    /**
     * Set by TaskRunnable once the model has loaded.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public final Task schedule(Executor executor, Callable task, CancellationToken cancellationToken) {
        // Throws IllegalStateException when refCount is zero or negative.
        Preconditions.checkState(refCount.get() > 0);
        // An already cancelled token returns a canceled task straight away, without queueing
        // anything.
        if (cancellationToken.isCancellationRequested()) {
            CompletedTask canceledTask = new CompletedTask();
            canceledTask.setCanceled();
            return canceledTask;
        }

        ResourceHolder holder = new ResourceHolder(4);
        // The holder's resource serves as the cancellation token of the completion source.
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource((CancellationToken) holder.resource);
        Executor guardedExecutor = new CancellableExecutor(executor, cancellationToken, holder, taskCompletionSource);
        Runnable runnable = new TaskRunnable(this, cancellationToken, holder, task, taskCompletionSource);
        this.executor.execute(guardedExecutor, runnable);
        return taskCompletionSource.task;
    }
}
