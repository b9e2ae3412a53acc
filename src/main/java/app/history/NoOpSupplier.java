package app.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * invoke uses no state and always returns the shared Unit.INSTANCE.
 */
public final class NoOpSupplier extends Lambda implements Function0 {

    public static final NoOpSupplier INSTANCE = new NoOpSupplier();

    public NoOpSupplier() {
        // takes no arguments
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
