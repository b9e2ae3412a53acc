package j5;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class j5.f_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class f_2 {
    public void a(a_2.a_3 value) {
    }
}
