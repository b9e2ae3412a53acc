/*
 * Its own keyframe list is always empty. The point's motion is held instead in two separate Float
 * animations, one for x and one for y, kept as public fields for whoever combines them.
 */
package app.animation.keyframe;

import android.graphics.PointF;

import java.util.Collections;

/**
 * The animation of a point whose x and y are animated apart.
 */
public final class SplitDimensionPathAnimation extends KeyframeAnimation<PointF, PointF> {
    public final KeyframeAnimation<Float, Float> xAnimation;
    public final KeyframeAnimation<Float, Float> yAnimation;

    public SplitDimensionPathAnimation(KeyframeAnimation<Float, Float> xAnimation, KeyframeAnimation<Float, Float> yAnimation) {
        super(Collections.emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
    }
}
