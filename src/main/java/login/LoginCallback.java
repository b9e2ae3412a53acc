/*
 * An empty Function0 given to Kotlin code as the dialog's action; it returns Unit.INSTANCE and has
 * no side effects.
 */
package login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * OK of the message dialog that MoreOptionsActivity's one-time-code request shows when the
 * server refuses it (code 400): the dialog closes itself, and nothing more is to be done.
 */
public final class LoginCallback implements Function0<Unit> {
    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
