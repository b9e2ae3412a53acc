package p8;

import java.io.File;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class p8.z8_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class z8_2 {
    public static File c() {
        return null;
    }
}
