package app.history;

import common.LogTags;
import functions.NoArgFunction;
import lambdas.LambdaImplBase;

public final class NoOpSupplierC extends LambdaImplBase implements NoArgFunction {
    public static final NoOpSupplierC INSTANCE = new NoOpSupplierC();

    public NoOpSupplierC() {
        // takes no arguments
        super(0);
    }

    @Override
    public final Object invoke() {
        return LogTags.INSTANCE;
    }
}
