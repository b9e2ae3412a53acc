/*
 * Writes to Logcat at error level under one fixed tag. log(String) and logError behave the same.
 */
package logging;

import android.util.Log;

/**
 * Error log of the chat and storage requests.
 */
public final class ExceptionLogger {
    public static final String TAG = "PayBag";

    private ExceptionLogger() {
    }

    public static void log(Throwable throwable) {
        // String.valueOf turns a null message into the text "null", so an exception without a
        // message still logs with its stack trace.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void log(String message) {
        Log.e(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
