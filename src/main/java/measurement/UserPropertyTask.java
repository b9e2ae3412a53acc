/*
 * A Runnable for FirebaseAnalyticsImpl.enqueue that calls setUserProperty with the stored origin,
 * name and value when it runs.
 */
package measurement;

/**
 * Sets one user property under an origin.
 */
public final class UserPropertyTask implements Runnable {
    public final FirebaseAnalyticsImpl analytics;
    public final String origin;
    public final String name;
    /**
     * value is an untyped Object and is passed through unchanged; which types are accepted is for
     * setUserProperty to decide.
     */
    public final Object value;
    public final boolean fromApp;

    public UserPropertyTask(FirebaseAnalyticsImpl analytics, String origin, String name, Object value, boolean fromApp) {
        this.analytics = analytics;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.fromApp = fromApp;
    }

    @Override
    public void run() {
        analytics.sdk.setUserProperty(origin, name, value);
    }
}
