/*
 * A phantom reference to an object, registered with the given queue, that also carries a set of
 * references and a cleanup action; the constructor always sets that action to NoOpRunnable.NO_OP.
 */
package mlkit.internal;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanupReference extends PhantomReference<Object> {

    public final Runnable cleanupAction;
    public final Set<CleanupReference> references;

    public CleanupReference(Object obj, ReferenceQueue referenceQueue, Set set) {
        super(obj, referenceQueue);
        NoOpRunnable noOpRunnable = NoOpRunnable.NO_OP;
        this.references = set;
        this.cleanupAction = noOpRunnable;
    }
}
