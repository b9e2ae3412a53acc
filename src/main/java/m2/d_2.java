package m2;

import java.util.List;

/**
 * The animation of a gradient property over its keyframes.
 */
public final class d_2 extends a_2<Object, Object> {
    public d_2(List keyframes) {
        super(keyframes);
    }
}
