package s5;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class s5.e_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class e_2 {
    public static View d(Activity activity) {
        return null;
    }
}
