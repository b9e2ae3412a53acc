/*
 * Holds the analytics implementation in an untyped final field, fixed at construction and never
 * replaced.
 */
package sdk;

import measurement.FirebaseAnalyticsImpl;

/**
 * The analytics service as the app's analytics bridge reaches it.
 */
public final class MeasurementSdk {
    public final Object delegate;

    public MeasurementSdk(FirebaseAnalyticsImpl delegate) {
        this.delegate = delegate;
    }
}
