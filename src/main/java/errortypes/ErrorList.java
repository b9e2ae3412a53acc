/*
 * Returns the parsed errors list itself rather than a copy, so a caller's changes reach the field;
 * an absent field gives a new empty list.
 */
package errortypes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * {"errors": ["message", ...]}
 */
public final class ErrorList implements ErrorsContainer {
    public List<String> errors;

    @Override
    public Collection<String> getErrors() {
        return errors != null ? errors : new ArrayList<>();
    }
}
