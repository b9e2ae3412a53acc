package og;

import kotlin.Unit;

/**
 * Stands in for kotlin.Unit under its shortened name og.i_2, which the response handlers' error
 * logs print: a is Unit.INSTANCE.
 */
public final class i_2 {
    public static final Unit a = Unit.INSTANCE;

    private i_2() {
    }
}
