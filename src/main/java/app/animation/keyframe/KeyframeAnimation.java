/*
 * Stores the keyframe list it is given as a public final reference. Subclasses only fix its value
 * types and add no behaviour of their own.
 */
package app.animation.keyframe;

import java.util.List;

import app.animation.Keyframe;

/**
 * The animation of a property over its keyframes.
 */
public abstract class KeyframeAnimation<K, A> {
    public final List<? extends Keyframe<K>> keyframes;

    public KeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }
}
