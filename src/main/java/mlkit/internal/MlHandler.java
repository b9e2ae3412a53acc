/*
 * Lazily creates a single HandlerThread named MLHandler with priority 9 and wraps its looper in a
 * ThreadHandler that every caller shares. callOnHandler runs a callable through
 * MainThreadExecutor, which posts to that same handler, and returns the task that CallableRunnable
 * completes.
 */
package mlkit.internal;

import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.tasks.Task;
import tasks.TaskCompletionSource;

import handler.ThreadHandler;

import support.CallableRunnable;

import java.util.concurrent.Callable;

public final class MlHandler {
    public static MlHandler instance;

    public ThreadHandler handler;

    @RecentlyNonNull
    public static MlHandler getInstance() {

        // LOCK guards the null check and the creation together, so concurrent first calls start
        // only one thread.
        synchronized (LOCK) {
            if (instance == null) {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                handlerThread.start();
                instance = new MlHandler(handlerThread.getLooper());
            }
            MlHandler mlHandler = instance;
            return mlHandler;
        }
    }

    @RecentlyNonNull
    public final <ResultT> Task<ResultT> callOnHandler(@RecentlyNonNull Callable<ResultT> callable) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        MainThreadExecutor.INSTANCE.execute(new CallableRunnable(callable, taskCompletionSource));
        return taskCompletionSource.task;
    }

    public MlHandler(Looper looper) {
        this.handler = new ThreadHandler(looper);
    }

    public static final Object LOCK = new Object();
}
