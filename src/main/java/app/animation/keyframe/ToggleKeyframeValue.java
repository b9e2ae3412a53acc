package app.animation.keyframe;

import java.util.List;

public final class ToggleKeyframeValue extends BaseKeyframeValue {
    public final int kind;

    public ToggleKeyframeValue(List list, int kind) {
        super(list);
        this.kind = kind;
    }

    /**
     * When kind is 0, this builds a GradientKeyframeAnimation over the keyframes; any other value
     * builds a TextKeyframeAnimation.
     */
    @Override
    public final KeyframeAnimation createAnimation() {
        switch (this.kind) {
            case 0:
                return new GradientKeyframeAnimation((List) this.values);
            default:
                return new TextKeyframeAnimation((List) this.values);
        }
    }
}
