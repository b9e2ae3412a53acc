/*
 * Keeps one shared FirebaseAnalytics in a volatile static field, with a public lock object for
 * code that creates it.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holds the app's one FirebaseAnalytics instance, created on first use under lock.
 */
public final class FirebaseAnalyticsHolder {

    public static final Object lock = new Object();
    public static volatile FirebaseAnalytics instance;

    private FirebaseAnalyticsHolder() {
    }
}
