package m2;

import java.util.List;

/**
 * The animation of an integer property over its keyframes.
 */
public final class e_2 extends a_2<Integer, Integer> {
    public e_2(List keyframes) {
        super(keyframes);
    }
}
