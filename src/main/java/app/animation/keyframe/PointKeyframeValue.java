package app.animation.keyframe;

import android.graphics.PointF;

import java.util.List;

public final class PointKeyframeValue extends BaseKeyframeValue {
    public PointKeyframeValue(List<w2.a_2<PointF>> list) {
        super(list);
    }

    /**
     * Each call builds a new m2.i_2 over the keyframe list.
     */
    @Override
    public final m2.a_2<PointF, PointF> createAnimation() {
        return new m2.i_2((List) this.values);
    }
}
