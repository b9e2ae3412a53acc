/*
 * A shared, stateless zero-argument Kotlin function that only returns Unit, usable as a do-nothing
 * Function0 callback.
 */
package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultUnitAction2 extends Lambda implements Function0 {

    public static final DefaultUnitAction2 INSTANCE = new DefaultUnitAction2();

    public DefaultUnitAction2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
