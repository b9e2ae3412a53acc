package nb;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class nb.c, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class c {
    public c(int capacity) {
    }

    public k5.t_2 h(k5.a_2 accessTokenAppId) {
        return null;
    }

    public int g() {
        return 0;
    }
}
