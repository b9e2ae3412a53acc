package crash;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the Facebook SDK's crash shield (CrashShieldHandler) under the name the app's copy
 * gives it: a class whose code has thrown is marked, and is skipped from then on.
 */
public final class CrashGuard {
    private static final Set<Class<?>> CRASHING = Collections.newSetFromMap(new WeakHashMap<>());

    private CrashGuard() {
    }

    public static synchronized boolean isCrashing(Class<?> owner) {
        return CRASHING.contains(owner);
    }

    /**
     * Only marks and logs; Facebook's handler can also save a crash report.
     */
    public static synchronized void handle(Throwable error, Class<?> owner) {
        CRASHING.add(owner);
        Log.w("CrashGuard", "Disabled " + owner.getName() + " after an error", error);
    }
}
