package app.animation.keyframe;

import android.graphics.PointF;

import java.util.List;

import m2.l_2;

public final class SplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
    public final FloatKeyframeValue xValue;
    public final FloatKeyframeValue yValue;

    public SplitDimensionPathValue(FloatKeyframeValue xValue, FloatKeyframeValue yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public final m2.a_2<PointF, PointF> createAnimation() {
        // Combines the separate x and y animations into one PointF animation.
        return new l_2(this.xValue.createAnimation(), this.yValue.createAnimation());
    }

    /**
     * Keyframes exist only per axis, on xValue and yValue, so this always throws.
     */
    @Override
    public final List<w2.a_2<PointF>> getKeyframes() {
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
