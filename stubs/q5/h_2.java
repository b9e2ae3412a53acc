package q5;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class q5.h_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class h_2 {
    public static final h_2 a = new h_2();
    public static final AtomicBoolean b = new AtomicBoolean();

    public static void a() {
    }
}
