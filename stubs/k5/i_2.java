package k5;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class k5.i_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class i_2 {
    public static void h(a_2 accessTokenAppId, t_2 events) {
    }

    public static void i(nb.c store) {
    }
}
