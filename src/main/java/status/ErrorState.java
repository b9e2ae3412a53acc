/*
 * Wraps one HTTP reply with a list of error texts that callers add to. Success means a 2xx status.
 * A failed reply counts as carrying a JSON error body when its trimmed text opens with a brace.
 * getMessage joins whatever texts were collected.
 */
package status;

import android.text.TextUtils;

import app.net.HttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What ResponseParser learns about a reply before parsing it: the reply, the messages gathered
 * against it and the parser for an error body.
 */
public final class ErrorState {
    /**
     * Texts for the statuses that fail a request. 2xx codes have none.
     */
    public static final HashMap<Integer, String> statusMessages = new HashMap<>();

    static {
        statusMessages.put(400, "Bad request");
        statusMessages.put(401, "Unauthorized");
        statusMessages.put(403, "Forbidden");
        statusMessages.put(404, "Entity you are looking for was not found.");
        statusMessages.put(422, "Unprocessable entity");
        statusMessages.put(429, "Too many requests");
        statusMessages.put(500, "Internal server error");
        statusMessages.put(502, "Bad gateway");
        statusMessages.put(503, "Service unavailable");
    }

    public Object parser;
    public HttpResponse response;
    public final List<String> errors = new ArrayList<>();

    public final String getBody() {
        // No reply yet means no body, which hasJsonBody then treats as not JSON.
        return response != null ? response.getBody() : null;
    }

    /**
     * A 2xx status.
     */
    public final boolean isSuccessful() {
        // A missing reply is read as status 0, so it is never successful; 204 is successful, 300
        // is not.
        int code = response != null ? response.getStatusCode() : 0;
        return code >= 200 && code < 300;
    }

    /**
     * True only for a failed reply whose body is a JSON object, the form the server gives its
     * error messages in.
     */
    public final boolean hasJsonBody() {
        if (isSuccessful()) {
            return false;
        }
        String body = getBody();
        // Leading whitespace is ignored, but a body opening with "[" is not counted as JSON.
        return body != null && body.trim().startsWith("{");
    }

    /**
     * The gathered messages, one per line.
     */
    public final String getMessage() {
        // An empty list gives an empty string, not null.
        return TextUtils.join("\n", errors);
    }
}
