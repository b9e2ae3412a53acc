package app.animation.keyframe;

import android.graphics.PointF;

import java.util.List;

import app.animation.Keyframe;

import app.animation.keyframe.i_2;

public final class SplitDimensionPathValue implements i_2<PointF, PointF> {
    public final FloatKeyframeValue xValue;
    public final FloatKeyframeValue yValue;

    public SplitDimensionPathValue(FloatKeyframeValue xValue, FloatKeyframeValue yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public final KeyframeAnimation<PointF, PointF> a() {
        // Combines the separate x and y animations into one PointF animation.
        return new SplitDimensionPathAnimation(this.xValue.a(), this.yValue.a());
    }

    /**
     * Keyframes exist only per axis, on xValue and yValue, so this always throws.
     */
    @Override
    public final List<Keyframe<PointF>> b() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    /**
     * This is true only when c() is true for both axes.
     */
    @Override
    public final boolean c() {
        return this.xValue.c() && this.yValue.c();
    }
}
