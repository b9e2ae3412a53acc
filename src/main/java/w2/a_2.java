package w2;

import app.animation.Keyframe;

/**
 * A keyframe of one value: c() = isStatic().
 */
public class a_2<T> extends Keyframe<T> {
    public a_2(T value) {
        super(value);
    }

    public final boolean c() {
        return isStatic();
    }
}
