package n5;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class n5.c, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class c {
    public static final c a = new c();

    public void a(String event) {
    }
}
