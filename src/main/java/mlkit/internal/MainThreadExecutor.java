/*
 * Posts each runnable to the handler of the shared MlHandler thread.
 */
package mlkit.internal;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable runnable) {
        MlHandler.getInstance().handler.post(runnable);
    }
}
