package o5;

import android.view.View;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class o5.d_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class d_2 {
    public static boolean f(View view) {
        return false;
    }
}
