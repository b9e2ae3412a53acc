package app.history;

import common.LogTags;
import functions.NoArgFunction;
import lambdas.LambdaImplBase;

/**
 * invoke uses no state and always returns the shared LogTags.INSTANCE.
 */
public final class NoOpSupplier extends LambdaImplBase implements NoArgFunction {
    public static final NoOpSupplier INSTANCE = new NoOpSupplier();

    public NoOpSupplier() {
        // takes no arguments
        super(0);
    }

    @Override
    public final Object invoke() {
        return LogTags.INSTANCE;
    }
}
