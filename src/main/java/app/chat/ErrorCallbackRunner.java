package app.chat;

import com.quickblox.core.exception.QBResponseException;

import app.callback.ChatCallback;
import http.RequestHelpers;

/**
 * Wraps the message in a QBResponseException and passes it, with the callback, to
 * RequestHelpers.deliverError.
 */
public final class ErrorCallbackRunner implements Runnable {
    public final String message;
    public final ChatCallback callback;

    public ErrorCallbackRunner(String message, ChatCallback callback) {
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void run() {
        RequestHelpers.deliverError(new QBResponseException(message), callback);
    }
}
