package app.animation.keyframe;

import java.util.List;

public final class IntegerKeyframeValue extends BaseKeyframeValue {
    public IntegerKeyframeValue(List<w2.a_2<Integer>> list) {
        super(list);
    }

    /**
     * Each call builds a new m2.e_2 over the keyframe list.
     */
    @Override
    public final m2.a_2<Integer, Integer> createAnimation() {
        return new m2.e_2((List) this.values);
    }
}
