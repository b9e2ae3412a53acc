package app.animation.keyframe;

import android.graphics.PointF;

import java.util.List;

import app.animation.Keyframe;

public final class PointKeyframeValue extends BaseKeyframeValue {
    public PointKeyframeValue(List<Keyframe<PointF>> list) {
        super(list);
    }

    /**
     * Each call builds a new PointKeyframeAnimation over the keyframe list.
     */
    @Override
    public final KeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation((List) this.values);
    }
}
