/*
 * Forwards analytics events and a language user property to the measurement SDK's delegate, tagged
 * with the origin "fcm". Every call first needs EventRules to report availability. logEvent then
 * drops events whose name or parameter keys are blocked, adds a "_cis" marker to "_cmp" events and
 * enqueues the event as a task. logLanguage has no block list and only checks availability.
 */
package analytics.bridge;

import android.os.Bundle;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import filter.EventRules;

import measurement.AnalyticsEventTask;
import measurement.FirebaseAnalyticsImpl;
import measurement.UserPropertyTask;

import sdk.MeasurementSdk;

public final class FirebaseAnalyticsBridge implements EventLogger {
    public static volatile FirebaseAnalyticsBridge instance;
    public final MeasurementSdk measurement;

    public FirebaseAnalyticsBridge(MeasurementSdk measurement) {
        Objects.requireNonNull(measurement, "null reference");
        this.measurement = measurement;
        new ConcurrentHashMap();
    }

    @Override // EventLogger
    public final void logEvent(String name, Bundle params) {
        // When EventRules is unavailable, the event is silently discarded.
        if (!EventRules.isAvailable()) {
            return;
        }
        // allowed turns true only when the name is not blocked and the scan finds no blocked key
        // in params. For example, name "x" with blockedParamNames {"a"} and params holding "a"
        // leaves it false. params must be non-null once the name passes.
        boolean allowed = false;
        boolean shouldLog = true;
        // Blocked events and events carrying a blocked parameter are dropped
        if (!EventRules.blockedEventNames.contains(name)) {
            Iterator<String> iterator = EventRules.blockedParamNames.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    allowed = true;
                    break;
                } else if (params.containsKey(iterator.next())) {
                    break;
                }
            }
        }
        if (!allowed) {
            return;
        }
        // For "_cmp", availability and the parameter scan are checked again. When they pass, the
        // caller's Bundle is changed in place to carry "_cis".
        if ("_cmp".equals(name)) {
            if (EventRules.isAvailable()) {
                Iterator<String> iterator2 = EventRules.blockedParamNames.iterator();
                while (true) {
                    if (!iterator2.hasNext()) {
                        break;
                    } else if (params.containsKey(iterator2.next())) {
                        shouldLog = false;
                        break;
                    }
                }
                if (shouldLog) {
                    params.putString("_cis", "fcm_integration");
                }
            } else {
                shouldLog = false;
            }
        }
        if (!shouldLog) {
            return;
        }
        // The delegate must really be a FirebaseAnalyticsImpl, or the cast throws
        // ClassCastException. The event is queued as a task rather than logged on this thread.
        FirebaseAnalyticsImpl firebaseAnalyticsImpl = (FirebaseAnalyticsImpl) this.measurement.delegate;
        Objects.requireNonNull(firebaseAnalyticsImpl);
        firebaseAnalyticsImpl.enqueue(new AnalyticsEventTask(firebaseAnalyticsImpl, "fcm", name, params, true));
    }

    @Override // EventLogger
    public final void logLanguage(Object value) {
        // The language value is stored as the "_ln" user property with origin "fcm". It is skipped
        // without error when the rules are unavailable.
        if (EventRules.isAvailable()) {
            FirebaseAnalyticsImpl firebaseAnalyticsImpl = (FirebaseAnalyticsImpl) this.measurement.delegate;
            Objects.requireNonNull(firebaseAnalyticsImpl);
            firebaseAnalyticsImpl.enqueue(new UserPropertyTask(firebaseAnalyticsImpl, "fcm", "_ln", value, true));
        }
    }
}
