/*
 * A single shared supplier, reached only through INSTANCE because the constructor is private. get
 * returns the holder itself, so callers unwrap it with getValue.
 */
package model;

import support.Supplier;

/**
 * Supplies the image encoder's options; none are set, so the value is null.
 */
public final class ResourceProvider implements Supplier {
    /**
     * The holder wraps null, so getValue on it returns null.
     */
    public static final ResourceProvider INSTANCE = new ResourceProvider(new ResourceHolder(null));

    private final ResourceHolder holder;

    private ResourceProvider(ResourceHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        return holder;
    }
}
