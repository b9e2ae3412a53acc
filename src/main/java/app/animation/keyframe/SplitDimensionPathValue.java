/*
 * Animates a point from two separate float keyframe values, one per axis, by pairing their
 * animations in a SplitDimensionPathAnimation. It has no keyframe list of its own, so getKeyframes
 * always throws and callers must read xValue and yValue instead.
 */
package app.animation.keyframe;

import android.graphics.PointF;

import java.util.List;

import app.animation.Keyframe;

public final class SplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
    public final FloatKeyframeValue xValue;
    public final FloatKeyframeValue yValue;

    public SplitDimensionPathValue(FloatKeyframeValue xValue, FloatKeyframeValue yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public final KeyframeAnimation<PointF, PointF> createAnimation() {
        // Each call creates fresh x and y animations.
        return new SplitDimensionPathAnimation(this.xValue.createAnimation(), this.yValue.createAnimation());
    }

    @Override
    public final List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    /**
     * This is true only when isStatic() is true for both axes.
     */
    @Override
    public final boolean isStatic() {
        return this.xValue.isStatic() && this.yValue.isStatic();
    }
}
