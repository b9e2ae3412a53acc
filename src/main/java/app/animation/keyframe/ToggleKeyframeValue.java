package app.animation.keyframe;

import java.util.List;

public final class ToggleKeyframeValue extends BaseKeyframeValue {
    public final int mode3;

    public ToggleKeyframeValue(List list, int i) {
        super(list);
        this.mode3 = i;
    }

    /**
     * When mode3 is 0, this builds a GradientKeyframeAnimation over the keyframes; any other value
     * builds a TextKeyframeAnimation.
     */
    @Override
    public final KeyframeAnimation a() {
        switch (this.mode3) {
            case 0:
                return new GradientKeyframeAnimation((List) this.values);
            default:
                return new TextKeyframeAnimation((List) this.values);
        }
    }
}
