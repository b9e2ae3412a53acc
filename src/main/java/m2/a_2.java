package m2;

import java.util.List;

/**
 * The animation of a property over its keyframes.
 */
public abstract class a_2<K, A> {
    public final List<? extends w2.a_2<K>> keyframes;

    public a_2(List<? extends w2.a_2<K>> keyframes) {
        this.keyframes = keyframes;
    }
}
