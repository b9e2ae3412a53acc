package m2;

import java.util.List;

/**
 * The animation of a colour property over its keyframes.
 */
public final class b_2 extends a_2<Object, Object> {
    public b_2(List keyframes) {
        super(keyframes);
    }
}
