package w5;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class w5.c, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class c {
    public static List<View> a(View root) {
        return new ArrayList<>();
    }

    public static String d(View view) {
        return "";
    }
}
