package k5;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class k5.l_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class l_2 {
    public static final Settings c = new Settings();

    /** The flush setting. */
    public static final class Settings {
        public j_2.b_2 b() {
            return j_2.b_2.AUTO;
        }
    }
}
