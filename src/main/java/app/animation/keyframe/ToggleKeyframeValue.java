package app.animation.keyframe;

import java.util.List;

import m2.m_2;

public final class ToggleKeyframeValue extends BaseKeyframeValue {
    public final int kind;

    public ToggleKeyframeValue(List list, int kind) {
        super(list);
        this.kind = kind;
    }

    /**
     * When kind is 0, this builds an m2.d_2 over the keyframes; any other value builds an m_2.
     */
    @Override
    public final m2.a_2 createAnimation() {
        switch (this.kind) {
            case 0:
                return new m2.d_2((List) this.values);
            default:
                return new m_2((List) this.values);
        }
    }
}
