package app.animation.keyframe;

import java.util.List;

import app.animation.Keyframe;

public final class ColorKeyframeValue extends BaseKeyframeValue {
    public ColorKeyframeValue(List<Keyframe<app.animation.ScaleFactor>> list) {
        super(list);
    }

    /**
     * Each call builds a new ScaleKeyframeAnimation over the keyframe list.
     */
    @Override
    public final KeyframeAnimation<app.animation.ScaleFactor, app.animation.ScaleFactor> createAnimation() {
        return new ScaleKeyframeAnimation((List) this.values);
    }
}
