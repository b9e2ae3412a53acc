package app.animation.keyframe;

import java.util.List;

public final class FloatKeyframeValue extends BaseKeyframeValue {
    /**
     * Starts with a single keyframe holding 0.0F.
     */
    public FloatKeyframeValue() {
        super(Float.valueOf(0.0F));
    }

    public FloatKeyframeValue(List<w2.a_2<Float>> list) {
        super(list);
    }

    @Override
    public final m2.a_2<Float, Float> createAnimation() {
        return new m2.c((List) this.values);
    }
}
