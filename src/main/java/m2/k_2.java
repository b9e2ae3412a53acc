package m2;

import java.util.List;

/**
 * The animation of a shape property over its keyframes.
 */
public final class k_2 extends a_2<Object, Object> {
    public k_2(List keyframes) {
        super(keyframes);
    }
}
