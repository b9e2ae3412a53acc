/*
 * Reads a single-string error body into a list of zero or one message: empty when the field is
 * absent or null, otherwise just that string.
 */
package errortypes;

import java.util.ArrayList;
import java.util.Collection;

/**
 * {"error": "message"}
 */
public final class ErrorResponse implements ErrorsContainer {
    public String error;

    @Override
    public Collection<String> getErrors() {
        ArrayList<String> errors = new ArrayList<>();
        if (error != null) {
            errors.add(error);
        }
        return errors;
    }
}
