package app.animation.keyframe;

import java.util.List;

import m2.k_2;

public final class SwitchableKeyframeValue extends BaseKeyframeValue {
    public final int kind;

    public SwitchableKeyframeValue(List list, int kind) {
        super(list);
        this.kind = kind;
    }

    /**
     * When kind is 0, this builds an m2.b_2 over the keyframes; any other value builds a k_2.
     */
    @Override
    public final m2.a_2 createAnimation() {
        switch (this.kind) {
            case 0:
                return new m2.b_2((List) this.values);
            default:
                return new k_2((List) this.values);
        }
    }
}
