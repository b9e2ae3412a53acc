/*
 * ComponentOptions under another name: getValue returns the same object as getOptions, which may
 * be null.
 */
package model;

import options.ComponentOptions;

/**
 * Options handed out by a supplier, read as getValue().
 */
public final class ResourceHolder extends ComponentOptions {
    public ResourceHolder(Object value) {
        super(value);
    }

    public Object getValue() {
        return getOptions();
    }
}
