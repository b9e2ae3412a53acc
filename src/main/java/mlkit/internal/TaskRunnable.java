/*
 * Runs one scheduled callable for a TaskScheduler, loading the model before the first task, and
 * settles the shared TaskCompletionSource with the result or the failure. Cancellation is checked
 * before loading, after loading and after the call. Whenever cancellation has been requested, the
 * ResourceHolder is released and the source is left unset.
 */
package mlkit.internal;

import com.google.mlkit.common.MlKitException;

import com.google.android.gms.tasks.CancellationToken;
import tasks.TaskCompletionSource;

import holder.ResourceHolder;

import model.ModelTaskRunner;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class TaskRunnable implements Runnable {


    public final TaskScheduler runner;
    public final CancellationToken cancellationToken;
    public final ResourceHolder holder;
    public final Callable callable;
    public final TaskCompletionSource completionSource;

    @Override
    public final void run() {
        TaskScheduler taskRunner = this.runner;
        CancellationToken token = this.cancellationToken;
        ResourceHolder managedResource = this.holder;
        Callable task = this.callable;
        TaskCompletionSource taskCompletionSource = this.completionSource;
        Objects.requireNonNull(taskRunner);
        if (token.isCancellationRequested()) {
            managedResource.release();
            return;
        }
        try {
            Object result;
            try {
                // The model is loaded once, before the first task runs.
                if (!taskRunner.initialized.get()) {
                    // Assumes that every scheduler passed in is a ModelTaskRunner, since the cast
                    // would throw for any other subclass.
                    ModelTaskRunner modelTaskRunner = (ModelTaskRunner) taskRunner;
                    // Loading holds the runner's monitor, and the flag is set only after load
                    // returns, so a load that throws leaves the flag false and the next task tries
                    // again.
                    synchronized (modelTaskRunner) {
                        modelTaskRunner.loadedModel = modelTaskRunner.modelManager.load();
                    }
                    taskRunner.initialized.set(true);
                }
                if (token.isCancellationRequested()) {
                    managedResource.release();
                    return;
                }
                result = task.call();
            } catch (RuntimeException e) {
                // Runtime failures from loading or from the call are wrapped as MlKitException
                // with code 13; checked exceptions from call reach the outer handler unchanged.
                throw new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e);
            }
            if (token.isCancellationRequested()) {
                managedResource.release();
                return;
            }
            taskCompletionSource.setResult(result);
        } catch (Exception e) {
            // A failure is reported only when cancellation has not been requested; otherwise the
            // holder is released instead.
            if (!token.isCancellationRequested()) {
                taskCompletionSource.setException(e);
                return;
            }
            managedResource.release();
        }
    }

    public TaskRunnable(TaskScheduler taskRunner, CancellationToken cancellationToken, ResourceHolder managedResource, Callable task, TaskCompletionSource taskCompletionSource) {
        this.runner = taskRunner;
        this.cancellationToken = cancellationToken;
        this.holder = managedResource;
        this.callable = task;
        this.completionSource = taskCompletionSource;
    }


}
