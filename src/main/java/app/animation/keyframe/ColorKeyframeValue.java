package app.animation.keyframe;

import java.util.List;

public final class ColorKeyframeValue extends BaseKeyframeValue {
    public ColorKeyframeValue(List<w2.a_2<app.animation.ScaleFactor>> list) {
        super(list);
    }

    /**
     * Each call builds a new m2.j_2 over the keyframe list.
     */
    @Override
    public final m2.a_2<app.animation.ScaleFactor, app.animation.ScaleFactor> createAnimation() {
        return new m2.j_2((List) this.values);
    }
}
