package app.history;

import common.LogTags;
import functions.NoArgFunction;
import lambdas.LambdaImplBase;

public final class NoOpSupplierB extends LambdaImplBase implements NoArgFunction {
    public static final NoOpSupplierB INSTANCE = new NoOpSupplierB();

    public NoOpSupplierB() {
        // takes no arguments
        super(0);
    }

    @Override
    public final Object invoke() {
        return LogTags.INSTANCE;
    }
}
