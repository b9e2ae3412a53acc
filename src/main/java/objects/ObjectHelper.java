/*
 * Factory shortcut: each call returns a new ToStringHelper labelled with name.
 */
package objects;

import format.ToStringHelper;

public final class ObjectHelper {
    private ObjectHelper() {
    }

    public static ToStringHelper toStringHelper(String name) {
        return new ToStringHelper(name);
    }
}
