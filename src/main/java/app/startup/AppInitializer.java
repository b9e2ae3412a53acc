/*
 * Creates androidx.startup Initializer components on demand from one process-wide instance,
 * running each component's dependencies first and caching every result by class. getInstance
 * lazily builds the singleton with double-checked locking. initializeComponent does all its work
 * under the same static lock, recursing into dependencies while the initializing set tracks the
 * chain currently being built. A repeat request for a finished component returns the cached
 * result.
 */
package app.startup;

import android.content.Context;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppInitializer {

    public static final Object LOCK = new Object();
    public static volatile AppInitializer sInstance;

    public final HashMap mInitialized;
    public final Context mContext;
    public final HashSet mDiscovered;

    public AppInitializer(@NonNull Context context) {
        // Only the application context is kept, so the singleton does not hold the activity or
        // view context passed in.
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet<>();
        mInitialized = new HashMap<>();
    }

    @NonNull
    public static AppInitializer getInstance(@NonNull Context context) {
        // The unlocked read of the volatile field skips locking once the instance exists. The
        // second check inside the lock stops two threads that both saw null from building two
        // instances.
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    @Nullable
    public final <T> T initializeComponent(
            @NonNull Class<? extends Initializer<?>> component,
            @NonNull Set<Class<?>> initializing) {

        // Recursive calls for dependencies re-enter this lock, which Java monitors allow for the
        // same thread.
        synchronized (LOCK) {
            boolean isTracingEnabled = androidx.tracing.Trace.isEnabled();
            try {
                if (isTracingEnabled) {
                    Trace.beginSection(component.getSimpleName());
                }
                // Cycle example: A depends on B and B depends on A. Creating A adds A to the set
                // and creating B adds B, then B asks for A, which is already present, so this
                // throws. Each enclosing catch wraps the error again, so callers get a
                // StartupException.
                if (initializing.contains(component)) {
                    String message = String.format(
                            "Cannot initialize %s. Cycle detected.", component.getName()
                    );
                    throw new IllegalStateException(message);
                }
                T result;
                if (!mInitialized.containsKey(component)) {
                    initializing.add(component);
                    try {
                        Object instance = component.getDeclaredConstructor().newInstance();
                        Initializer initializer = (Initializer) instance;
                        List dependencies = initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            for (Class clazz : (List<Class>) dependencies) {
                                if (!mInitialized.containsKey(clazz)) {
                                    initializeComponent(clazz, initializing);
                                }
                            }
                        }
                        result = (T) initializer.create(mContext);
                        // The component leaves the in-progress set only after create succeeds, and
                        // its result is then cached so later requests reuse it.
                        initializing.remove(component);
                        mInitialized.put(component, result);
                    } catch (Throwable throwable) {
                        throw new StartupException(throwable);
                    }
                } else {
                    result = (T) mInitialized.get(component);
                }
                return result;
            } finally {
                Trace.endSection();
            }
        }
    }
}
