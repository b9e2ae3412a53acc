package app.callback;

import com.quickblox.core.QBEntityCallback;

/**
 * The outcome of a chat-service request: a chat SDK callback of any result.
 */
public interface ChatCallback extends QBEntityCallback<Object> {
}
