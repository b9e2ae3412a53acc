/*
 * Typed PointF for both keyframes and results; the raw list is forwarded unchecked to
 * KeyframeAnimation's constructor.
 */
package app.animation.keyframe;

import java.util.List;

/**
 * The animation of a point property over its keyframes.
 */
public final class PointKeyframeAnimation extends KeyframeAnimation<android.graphics.PointF, android.graphics.PointF> {
    public PointKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
