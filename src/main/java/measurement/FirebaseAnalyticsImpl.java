/*
 * Owns a single-thread executor. Tasks passed to enqueue run one after another, in submission
 * order, on that one thread.
 */
package measurement;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hands the app's analytics calls to the analytics service, one at a time, off the calling
 * thread.
 */
public final class FirebaseAnalyticsImpl {
    public final AppMeasurementSdk sdk;
    private final ExecutorService queue = Executors.newSingleThreadExecutor();

    public FirebaseAnalyticsImpl(AppMeasurementSdk sdk) {
        this.sdk = sdk;
    }

    public void enqueue(Runnable task) {
        // execute returns at once; an exception thrown by a task stays on the executor's thread
        // and never reaches the caller.
        queue.execute(task);
    }
}
