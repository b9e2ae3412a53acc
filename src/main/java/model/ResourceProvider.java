package model;

import w8.c2_2;

/**
 * Supplies the image encoder's options; none are set, so the value is null.
 */
public final class ResourceProvider implements c2_2 {
    public static final ResourceProvider INSTANCE = new ResourceProvider(new ResourceHolder(null));

    private final ResourceHolder holder;

    private ResourceProvider(ResourceHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object n() {
        return holder;
    }
}
