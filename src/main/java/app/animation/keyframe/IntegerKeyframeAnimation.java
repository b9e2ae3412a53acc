/*
 * Typed Integer for both keyframe values and results; the constructor only forwards the raw list.
 */
package app.animation.keyframe;

import java.util.List;

/**
 * The animation of an integer property over its keyframes.
 */
public final class IntegerKeyframeAnimation extends KeyframeAnimation<Integer, Integer> {
    public IntegerKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
