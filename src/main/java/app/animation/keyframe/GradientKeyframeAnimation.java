/*
 * A KeyframeAnimation over untyped Object values; the constructor only forwards the raw keyframe
 * list.
 */
package app.animation.keyframe;

import java.util.List;

/**
 * The animation of a gradient property over its keyframes.
 */
public final class GradientKeyframeAnimation extends KeyframeAnimation<Object, Object> {
    public GradientKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
