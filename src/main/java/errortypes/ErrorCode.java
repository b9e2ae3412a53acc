/*
 * Collapses a code-and-message error body into a list of at most one entry, preferring the text
 * over the code. A body holding neither gives an empty list, and each call builds a new list.
 */
package errortypes;

import java.util.ArrayList;
import java.util.Collection;

/**
 * {"code": 403, "message": "message"}: the message, or the code when there is none.
 */
public final class ErrorCode implements ErrorsContainer {
    public Integer code;
    public String message;

    @Override
    public Collection<String> getErrors() {
        ArrayList<String> errors = new ArrayList<>();
        if (message != null) {
            errors.add(message);
        } else if (code != null) {
            errors.add(String.valueOf(code));
        }
        return errors;
    }
}
