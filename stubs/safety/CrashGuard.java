package safety;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: crash shield safety.CrashGuard, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class CrashGuard {
    public static boolean isCrashing(Class<?> type) {
        // Fixed at true, where the SDK's crash shield answers true only for a class that has
        // crashed.
        return true;
    }

    public static void handle(Throwable error, Class<?> type) {
    }
}
