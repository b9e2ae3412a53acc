package k5;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class k5.h_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class h_2 {
    public static final h_2 a = new h_2();
    public static nb.c b = new nb.c(2);
    public static final ScheduledExecutorService c = Executors.newSingleThreadScheduledExecutor();
    public static ScheduledFuture<?> d;
    public static final Runnable e = () -> {
    };

    public static void d(o_2 reason) {
    }
}
