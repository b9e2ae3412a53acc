/*
 * Passes a raw keyframe list straight to KeyframeAnimation, with Object for both value types.
 */
package app.animation.keyframe;

import java.util.List;

/**
 * The animation of a colour property over its keyframes.
 */
public final class ColorKeyframeAnimation extends KeyframeAnimation<Object, Object> {
    public ColorKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
