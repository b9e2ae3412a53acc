package app.animation.keyframe;

import java.util.List;

public final class SwitchableKeyframeValue extends BaseKeyframeValue {
    public final int mode2;

    public SwitchableKeyframeValue(List list, int i) {
        super(list);
        this.mode2 = i;
    }

    /**
     * When mode2 is 0, this builds a ColorKeyframeAnimation over the keyframes; any other value
     * builds a ShapeKeyframeAnimation.
     */
    @Override
    public final KeyframeAnimation a() {
        switch (this.mode2) {
            case 0:
                return new ColorKeyframeAnimation((List) this.values);
            default:
                return new ShapeKeyframeAnimation((List) this.values);
        }
    }
}
