/*
 * Two static helpers for chat requests. One passes a failure on to an optional callback; the other
 * renders headers as text.
 */
package http;

import com.quickblox.core.exception.QBResponseException;

import java.util.Map;

import app.callback.ChatCallback;

/**
 * Helpers of the chat service's requests.
 */
public final class RequestHelpers {
    private RequestHelpers() {
    }

    /**
     * Tells the callback, if there is one, that the request failed.
     */
    public static void deliverError(QBResponseException e, ChatCallback callback) {
        if (callback != null) {
            callback.onError(e);
        }
    }

    /**
     * The headers as "name: value" lines.
     */
    public static CharSequence formatHeaders(Map<String, String> headers) {
        StringBuilder builder = new StringBuilder();
        if (headers != null) {
            // Lines come out in the map's own iteration order.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.append(header.getKey()).append(": ").append(header.getValue()).append('\n');
            }
        }
        // Returns the builder itself as a CharSequence. A null or empty map gives an empty
        // sequence, and every line, the last included, ends in a newline.
        return builder;
    }
}
