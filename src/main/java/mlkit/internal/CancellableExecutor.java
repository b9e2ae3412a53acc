/*
 * Forwards each runnable to a delegate executor and, if the delegate throws a RuntimeException
 * while accepting it, settles the shared task state before rethrowing. If cancellation was
 * requested, the held resource is released; otherwise the exception is set on the completion
 * source. TaskScheduler builds one of these per scheduled task, sharing the token, holder and
 * source with the TaskRunnable.
 */
package mlkit.internal;

import com.google.android.gms.tasks.CancellationToken;
import tasks.TaskCompletionSource;

import holder.ResourceHolder;

import java.util.concurrent.Executor;

public final class CancellableExecutor implements Executor {
    public final Executor delegate;
    public final CancellationToken cancellationToken;
    public final ResourceHolder resourceHolder;
    public final TaskCompletionSource completionSource;

    @Override
    public final void execute(Runnable runnable) {
        Executor delegateExecutor = this.delegate;
        CancellationToken token = this.cancellationToken;
        ResourceHolder managedResource = this.resourceHolder;
        TaskCompletionSource taskCompletionSource = this.completionSource;
        try {
            delegateExecutor.execute(runnable);
        } catch (RuntimeException e) {
            if (token.isCancellationRequested()) {
                managedResource.release();
            } else {
                taskCompletionSource.setException(e);
            }
            // Rethrown in both cases; SerialExecutor catches a RejectedExecutionException here and
            // moves on to its next queued task.
            throw e;
        }
    }

    public CancellableExecutor(Executor delegate, CancellationToken cancellationToken, ResourceHolder resourceHolder, TaskCompletionSource completionSource) {
        this.delegate = delegate;
        this.cancellationToken = cancellationToken;
        this.resourceHolder = resourceHolder;
        this.completionSource = completionSource;
    }
}
