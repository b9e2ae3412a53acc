package app.chat;

import com.quickblox.core.exception.QBResponseException;

import app.callback.ChatCallback;
import navigation.ActivityNavigator;

/**
 * Wraps the message in a QBResponseException and passes it, with the callback, to
 * ActivityNavigator.deliverError.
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
        ActivityNavigator.deliverError(new QBResponseException(message), callback);
    }
}
