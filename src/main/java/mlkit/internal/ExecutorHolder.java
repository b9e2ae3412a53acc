/*
 * Holds a provider of an executor, so the executor itself is obtained later through the provider
 * rather than at construction.
 */
package mlkit.internal;

import androidx.annotation.RecentlyNonNull;

import com.google.firebase.inject.Provider;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public final Provider<? extends Executor> provider;

    public ExecutorHolder(@RecentlyNonNull Provider<? extends Executor> provider) {
        this.provider = provider;
    }
}
