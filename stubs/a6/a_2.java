package a6;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class a6.a_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class a_2 {
    public a_2(b_2 report, int kind) {
    }
}
