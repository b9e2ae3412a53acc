package c6;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class c6.b_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class b_2 implements Thread.UncaughtExceptionHandler {
    public static final a_2 e = new a_2();
    public static final String f = "CrashHandler";
    public static b_2 g;

    public b_2(Thread.UncaughtExceptionHandler previous) {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
    }

    public static final class a_2 {
        public void a() {
        }
    }
}
