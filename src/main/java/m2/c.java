package m2;

import java.util.List;

/**
 * The animation of a float property over its keyframes.
 */
public final class c extends a_2<Float, Float> {
    public c(List keyframes) {
        super(keyframes);
    }
}
