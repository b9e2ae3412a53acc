/*
 * Static logging helpers. log and logError both write prefix plus value at error level under the
 * caller's tag, while warn writes under the fixed TAG.
 */
package app.travel.ui;

import android.util.Log;

/**
 * Error log of the response handlers: logError(" ", value, "dddd") writes " " + value under the
 * tag "dddd".
 */
public final class Logger {
    public static final String TAG = "PayBag";

    private Logger() {
    }

    public static void logError(String prefix, Object value, String tag) {
        Log.e(tag, prefix + value);
    }

    public static void log(String prefix, Object value, String tag) {
        logError(prefix, value, tag);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
