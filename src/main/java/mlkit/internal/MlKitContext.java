/*
 * Keeps the process-wide MlKitContext in an atomic reference and resolves components, including
 * the application Context, from its ComponentRuntime.
 */
package mlkit.internal;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Preconditions;

import components.ComponentRuntime;

import java.util.concurrent.atomic.AtomicReference;

public final class MlKitContext {

  public static final AtomicReference<MlKitContext> CONTEXT_HOLDER = new AtomicReference<>();

  public ComponentRuntime componentRuntime;

  @RecentlyNonNull
  public static MlKitContext getInstance() {
    MlKitContext mlKitContext = CONTEXT_HOLDER.get();
    // Throws IllegalStateException until an instance has been stored in CONTEXT_HOLDER.
    Preconditions.checkState(mlKitContext != null, "MlKitContext has not been initialized");
    return mlKitContext;
  }

  @RecentlyNonNull
  public final Context getApplicationContext() {
    return (Context) get(Context.class);
  }

  @RecentlyNonNull
  public final <T> T get(@RecentlyNonNull Class<T> cls) {
    // Rejects an instance that is no longer the one held, so a replaced or cleared context cannot
    // serve lookups.
    Preconditions.checkState(CONTEXT_HOLDER.get() == this, "MlKitContext has been deleted");
    Preconditions.checkNotNull(this.componentRuntime);
    return (T) this.componentRuntime.get(cls);
  }
}
