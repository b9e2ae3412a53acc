package k5;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class k5.j_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class j_2 {
    public enum b_2 {
        AUTO,
        EXPLICIT_ONLY
    }
}
