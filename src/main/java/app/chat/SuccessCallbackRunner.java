/*
 * Wraps one ChatCallback in a Runnable, so success can be reported wherever the Runnable is run,
 * such as a Handler post. Every run calls onSuccess again, with the shared Bundle.EMPTY as params.
 */
package app.chat;

import android.os.Bundle;

import app.callback.ChatCallback;

/**
 * Reports success with a null result and an empty Bundle. Does nothing when no callback was given.
 */
public final class SuccessCallbackRunner implements Runnable {
    public final ChatCallback callback;

    public SuccessCallbackRunner(ChatCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Bundle params = Bundle.EMPTY;
        ChatCallback callback = this.callback;
        if (callback != null) {
            callback.onSuccess(null, params);
        }
    }
}
