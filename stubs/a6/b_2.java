package a6;

import java.io.File;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class a6.b_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class b_2 {
    public boolean c() {
        return false;
    }

    public static final class a_2 {
        public static b_2 a(File file) {
            return new b_2();
        }
    }
}
