/*
 * Kotlin zero-argument function whose invoke does nothing and returns Unit.INSTANCE.
 */
package app.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpSupplierB extends Lambda implements Function0 {
    public static final NoOpSupplierB INSTANCE = new NoOpSupplierB();

    public NoOpSupplierB() {
        // takes no arguments
        super(0);
    }

    @Override
    public final Object invoke() {
        // No state is read, so sharing INSTANCE is enough.
        return Unit.INSTANCE;
    }
}
