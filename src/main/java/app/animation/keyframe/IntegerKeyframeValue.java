package app.animation.keyframe;

import java.util.List;

import app.animation.Keyframe;

public final class IntegerKeyframeValue extends BaseKeyframeValue {
    public IntegerKeyframeValue(List<Keyframe<Integer>> list) {
        super(list);
    }

    /**
     * Each call builds a new IntegerKeyframeAnimation over the keyframe list.
     */
    @Override
    public final KeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation((List) this.values);
    }
}
