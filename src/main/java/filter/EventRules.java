/*
 * Holds two fixed name sets that app-logged analytics events and parameters are checked against.
 * It also probes whether the measurement API class is on the classpath.
 */
package filter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Which analytics events and parameters the app may not log itself: the names the analytics
 * service keeps for its own events.
 */
public final class EventRules {
    /**
     * HashSet matching is exact and case-sensitive, so "Screen_View" is not in this set while
     * "screen_view" is.
     */
    public static final Set<String> blockedEventNames = new HashSet<>(Arrays.asList(
            "app_clear_data", "app_exception", "app_remove", "app_update", "error", "first_open",
            "first_visit", "in_app_purchase", "notification_dismiss", "notification_foreground",
            "notification_open", "notification_receive", "os_update", "session_start",
            "screen_view", "user_engagement"));
    public static final Set<String> blockedParamNames = new HashSet<>(Arrays.asList(
            "firebase_error", "firebase_error_value", "firebase_event_origin", "firebase_screen",
            "firebase_screen_class", "firebase_screen_id"));

    private EventRules() {
    }

    /**
     * Whether the analytics service is in the app.
     */
    public static boolean isAvailable() {
        // Looking the class up by name avoids a compile-time link to it. Only
        // ClassNotFoundException is caught, so only a missing class turns into false.
        try {
            Class.forName("com.google.android.gms.measurement.api.AppMeasurementSdk");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
