/*
 * Carries one outcome from a DialogsBaseCallback to the target it wraps, for a Handler to run
 * later.
 */
package app.callbacks;

import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;

/**
 * Hands a chat-SDK result to the callback that a DialogsBaseCallback wraps, on the thread that
 * runs it (the main thread): kind 0 a result with its bundle, any other kind an error.
 */
public final class CallbackRunnable implements Runnable {
    private final DialogsBaseCallback owner;
    private final Object result;
    private final Bundle bundle;
    private final int kind;

    public CallbackRunnable(DialogsBaseCallback owner, Object result, Bundle bundle, int kind) {
        this.owner = owner;
        this.result = result;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind == 0) {
            owner.target.b(result, bundle);
        } else {
            // Every non-zero kind casts result to QBResponseException, so a runnable built with
            // such a kind must hold an exception as its result, as DialogsBaseCallback.a does with
            // kind 1.
            owner.target.a((QBResponseException) result);
        }
    }
}
