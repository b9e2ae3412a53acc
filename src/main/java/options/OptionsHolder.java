/*
 * A single shared supplier behind HOLDER, since the constructor is private. get hands out the
 * ComponentOptions wrapper, not the options inside it.
 */
package options;

import support.Supplier;

/**
 * Supplies the ML Kit component options; none are set, so the options are null.
 */
public final class OptionsHolder implements Supplier {
    /**
     * Wraps null, so getOptions on the supplied value returns null.
     */
    public static final OptionsHolder HOLDER = new OptionsHolder(new ComponentOptions(null));

    private final ComponentOptions options;

    private OptionsHolder(ComponentOptions options) {
        this.options = options;
    }

    @Override
    public Object get() {
        return options;
    }
}
