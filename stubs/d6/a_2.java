package d6;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class d6.a_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class a_2 {
    public static final a_2 a = new a_2();
    public static boolean c_4;

    public static boolean b(Class<?> type) {
        return true;
    }

    public static void a(Throwable error, Class<?> type) {
    }
}
