/*
 * Passes a raw keyframe list to KeyframeAnimation, typed Float for both keyframes and results.
 */
package app.animation.keyframe;

import java.util.List;

/**
 * The animation of a float property over its keyframes.
 */
public final class FloatKeyframeAnimation extends KeyframeAnimation<Float, Float> {
    public FloatKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
