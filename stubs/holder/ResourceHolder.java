package holder;

import com.google.android.gms.tasks.CancellationTokenSource;

/**
 * Thin class standing in for com.google.android.gms.tasks.CancellationTokenSource under the name
 * the ML Kit task code gives it: resource is the source's token, release() cancels it. The kind
 * passed to the constructor is not read.
 */
public final class ResourceHolder {
    public final CancellationTokenSource source = new CancellationTokenSource();
    public final Object resource = source.getToken();

    public ResourceHolder(int kind) {
    }

    public void release() {
        source.cancel();
    }
}
