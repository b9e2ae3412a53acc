package app.animation.keyframe;

import java.util.List;

/**
 * An animatable property: createAnimation() builds its animation, getKeyframes() gives its
 * keyframes, isStatic() tells whether it never changes.
 */
public interface AnimatableValue<K, A> {
    m2.a_2<K, A> createAnimation();

    List<w2.a_2<K>> getKeyframes();

    boolean isStatic();
}
