package app.animation.keyframe;

import java.util.List;

public final class SwitchableKeyframeValue extends BaseKeyframeValue {
    public final int kind;

    public SwitchableKeyframeValue(List list, int kind) {
        super(list);
        this.kind = kind;
    }

    /**
     * When kind is 0, this builds a ColorKeyframeAnimation over the keyframes; any other value
     * builds a ShapeKeyframeAnimation.
     */
    @Override
    public final KeyframeAnimation createAnimation() {
        switch (this.kind) {
            case 0:
                return new ColorKeyframeAnimation((List) this.values);
            default:
                return new ShapeKeyframeAnimation((List) this.values);
        }
    }
}
