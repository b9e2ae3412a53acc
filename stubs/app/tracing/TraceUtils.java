package app.tracing;

import androidx.tracing.Trace;

/**
 * Thin class standing in for androidx.tracing.Trace under the name the initializer code gives it:
 * isEnabled is handed on.
 */
public final class TraceUtils {
    private TraceUtils() {
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
