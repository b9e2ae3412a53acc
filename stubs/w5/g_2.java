package w5;

import android.view.View;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class w5.g_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class g_2 {
    public static final g_2 h = new g_2();

    public void b(View view, View root, String activityName) {
    }

    public void c(String event, String buttonText, float[] values) {
    }
}
