/*
 * Kotlin zero-argument function whose invoke does nothing and returns Unit.INSTANCE.
 */
package app.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpSupplierC extends Lambda implements Function0 {
    public static final NoOpSupplierC INSTANCE = new NoOpSupplierC();

    public NoOpSupplierC() {
        // takes no arguments
        super(0);
    }

    @Override
    public final Object invoke() {
        // No state is read, so sharing INSTANCE is enough.
        return Unit.INSTANCE;
    }
}
