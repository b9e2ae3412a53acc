/*
 * Adapts a Callable to a Runnable that settles a TaskCompletionSource once, either with the
 * returned value or with an exception.
 */
package support;

import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;

import tasks.TaskCompletionSource;

/**
 * Runs a callable on the ML Kit handler thread and completes the task with its result. An
 * MlKitException fails the task as it is; any other exception is wrapped as an internal error
 * (code 13).
 */
public final class CallableRunnable implements Runnable {
    public final Callable callable;
    public final TaskCompletionSource completionSource;

    public CallableRunnable(Callable callable, TaskCompletionSource completionSource) {
        this.callable = callable;
        this.completionSource = completionSource;
    }

    @Override
    public void run() {
        try {
            completionSource.setResult(callable.call());
        } catch (MlKitException e) {
            completionSource.setException(e);
        } catch (Exception e) {
            completionSource.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e));
        }
    }
}
