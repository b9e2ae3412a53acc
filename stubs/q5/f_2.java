package q5;

import android.content.Context;
import java.util.ArrayList;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class q5.f_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class f_2 {
    public static final f_2 a = new f_2();

    public static ArrayList<String> f(Context context, Object billing) {
        return new ArrayList<>();
    }

    public Class<?> b(Context context, String name) {
        return null;
    }

    public Object c(Class<?> type, String name) {
        return null;
    }

    public ArrayList<String> a(Object purchases) {
        return new ArrayList<>();
    }

    public Object d(Context context, Object billing) {
        return null;
    }
}
