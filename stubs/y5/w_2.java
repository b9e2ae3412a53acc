package y5;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class y5.w_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class w_2 {
    public static final a_2 e = new a_2();

    public static final class a_2 {
    }
}
