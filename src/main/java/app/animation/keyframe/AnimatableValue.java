/*
 * K types the keyframes, and both type parameters carry over into the KeyframeAnimation that
 * createAnimation builds.
 */
package app.animation.keyframe;

import java.util.List;

import app.animation.Keyframe;

/**
 * An animatable property: createAnimation() builds its animation, getKeyframes() gives its
 * keyframes, isStatic() tells whether it never changes.
 */
public interface AnimatableValue<K, A> {
    KeyframeAnimation<K, A> createAnimation();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
