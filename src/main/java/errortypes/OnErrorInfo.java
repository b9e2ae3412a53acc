/*
 * Reads an onError body into a new list of zero or one message, so callers never get null and an
 * absent field gives an empty list.
 */
package errortypes;

import java.util.ArrayList;
import java.util.Collection;

/**
 * {"onError": "message"}
 */
public final class OnErrorInfo implements ErrorsContainer {
    public String onError;

    @Override
    public Collection<String> getErrors() {
        ArrayList<String> errors = new ArrayList<>();
        if (onError != null) {
            errors.add(onError);
        }
        return errors;
    }
}
