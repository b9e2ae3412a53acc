package app.animation.keyframe;

import java.util.List;

/**
 * An animatable property: a() builds its animation, b() gives its keyframes, c() tells whether it
 * never changes.
 */
public interface AnimatableValue<K, A> {
    m2.a_2<K, A> a();

    List<w2.a_2<K>> b();

    boolean c();
}
