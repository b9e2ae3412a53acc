package w5;

import android.app.Activity;
import java.lang.ref.WeakReference;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class w5.e_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class e_2 {
    public final WeakReference<Activity> d = new WeakReference<>(null);
}
