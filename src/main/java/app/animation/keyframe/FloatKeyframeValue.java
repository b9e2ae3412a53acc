/*
 * Float keyframe value; createAnimation builds a new FloatKeyframeAnimation over the keyframe list
 * on each call.
 */
package app.animation.keyframe;

import java.util.List;

import app.animation.Keyframe;

public final class FloatKeyframeValue extends BaseKeyframeValue {
    public FloatKeyframeValue() {
        // The default is one keyframe holding 0.0F.
        super(Float.valueOf(0.0F));
    }

    public FloatKeyframeValue(List<Keyframe<Float>> list) {
        super(list);
    }

    @Override
    public final KeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation((List) this.values);
    }
}
