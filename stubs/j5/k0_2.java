package j5;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class j5.k0_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class k0_2 {
    public static final k0_2 a = new k0_2();
    public static final Flag g = new Flag();

    public void d() {
    }

    /** A feature flag. */
    public static final class Flag {
        public boolean a() {
            return false;
        }
    }
}
