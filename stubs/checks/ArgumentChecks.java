package checks;

import android.os.Looper;

/**
 * Thin stand-in under the shortened name checks.ArgumentChecks for Play services' argument
 * checks (Preconditions): each throws when its condition does not hold.
 */
public final class ArgumentChecks {

    private ArgumentChecks() {
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T requireValue(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static void requireMainThread(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
