/*
 * Holds the keyframed parts of a layer transform: anchor point, position, scale, rotation,
 * opacity, skew, skew angle, and start and end opacity. Scale is held as a ColorKeyframeValue,
 * whose createAnimation builds a ScaleKeyframeAnimation.
 */
package app.animation.keyframe;

import android.graphics.PointF;

import app.animation.AnimatedDrawable;
import app.animation.AnimationLayer;
import app.animation.ContentModel;
import app.animation.DrawableContent;

public final class AnimatableTransform implements ContentModel {
    public final AnimatablePathValue anchorPoint;
    public final AnimatableValue<PointF, PointF> position;
    public final ColorKeyframeValue scale;
    public final FloatKeyframeValue rotation;
    public final IntegerKeyframeValue opacity;
    public final FloatKeyframeValue skew;
    public final FloatKeyframeValue skewAngle;
    public final FloatKeyframeValue endOpacity;
    public final FloatKeyframeValue startOpacity;

    public AnimatableTransform() {
        // Passes nine nulls, so every field of a default transform is null and readers must check
        // each one before use.
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * The argument order puts startOpacity before endOpacity, the reverse of the field declaration
     * order, so callers must match this signature and not the field list.
     */
    public AnimatableTransform(AnimatablePathValue anchorPoint, AnimatableValue<PointF, PointF> position, ColorKeyframeValue scale, FloatKeyframeValue rotation, IntegerKeyframeValue opacity, FloatKeyframeValue skew, FloatKeyframeValue skewAngle, FloatKeyframeValue startOpacity, FloatKeyframeValue endOpacity) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    @Override
    public final DrawableContent toContent(AnimatedDrawable host, AnimationLayer model) {
        return null;
    }
}
