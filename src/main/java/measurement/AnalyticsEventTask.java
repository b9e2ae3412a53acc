/*
 * A Runnable that passes one event to the measurement SDK when it runs, so logEvent happens on the
 * thread that runs it rather than the caller's.
 */
package measurement;

import android.os.Bundle;

/**
 * Logs one event under an origin.
 */
public final class AnalyticsEventTask implements Runnable {
    public final FirebaseAnalyticsImpl analytics;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean fromApp;

    public AnalyticsEventTask(FirebaseAnalyticsImpl analytics, String origin, String name, Bundle params, boolean fromApp) {
        this.analytics = analytics;
        this.origin = origin;
        this.name = name;
        // The Bundle reference is stored, not copied, so changes made to it between enqueue and
        // run reach the SDK.
        this.params = params;
        this.fromApp = fromApp;
    }

    @Override
    public void run() {
        analytics.sdk.logEvent(origin, name, params);
    }
}
