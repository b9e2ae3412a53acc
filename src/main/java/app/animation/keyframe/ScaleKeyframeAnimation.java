/*
 * Typed ScaleFactor for both keyframes and results; the raw list is forwarded unchecked to the
 * base constructor.
 */
package app.animation.keyframe;

import java.util.List;

/**
 * The animation of a scale property over its keyframes.
 */
public final class ScaleKeyframeAnimation extends KeyframeAnimation<app.animation.ScaleFactor, app.animation.ScaleFactor> {
    public ScaleKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
