/*
 * Immutable wrapper around one options object fixed at construction; the value may be null.
 */
package options;

/**
 * The options a supplier hands out.
 */
public class ComponentOptions {
    private final Object options;

    public ComponentOptions(Object options) {
        this.options = options;
    }

    public Object getOptions() {
        return options;
    }
}
