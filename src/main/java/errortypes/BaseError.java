/*
 * getErrors never returns null: when base is absent, each call yields a new empty ArrayList.
 */
package errortypes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * {"base": ["message", ...]}
 */
public final class BaseError implements ErrorsContainer {
    public List<String> base;

    @Override
    public Collection<String> getErrors() {
        // The list in base is returned directly, so changes made through the returned collection
        // reach this object.
        return base != null ? base : new ArrayList<>();
    }
}
