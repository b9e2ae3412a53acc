package k5;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class k5.o_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public enum o_2 {
    EVENT_THRESHOLD
}
