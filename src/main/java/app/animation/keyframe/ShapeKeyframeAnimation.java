/*
 * Uses Object for both value types and hands the raw keyframe list to the base class.
 */
package app.animation.keyframe;

import java.util.List;

/**
 * The animation of a shape property over its keyframes.
 */
public final class ShapeKeyframeAnimation extends KeyframeAnimation<Object, Object> {
    public ShapeKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
