package j5;

import android.content.Context;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class j5.q_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class q_2 {
    public static final q_2 a = new q_2();

    public static Context a() {
        return null;
    }

    public static String b() {
        return "";
    }

    public static boolean c() {
        return false;
    }

    public static void k(z behavior) {
    }

    /**
     * Whether the app limits the use of its events (getLimitEventAndDataUsage): the flag the SDK
     * keeps in its preferences, false without a context.
     */
    public static boolean h(Context context) {
        // Null context gives false here; the Facebook SDK first checks it is initialized.
        return context != null && context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).getBoolean("limitEventUsage", false);
    }
}
