/*
 * Implementations receive an event name with its Bundle, and the language value typed as any
 * Object.
 */
package analytics.bridge;

import android.os.Bundle;

/**
 * Logs the app's analytics events and its language user property.
 */
public interface EventLogger {
    void logEvent(String name, Bundle params);

    void logLanguage(Object value);
}
