package m2;

import java.util.List;

/**
 * The animation of a scale property over its keyframes.
 */
public final class j_2 extends a_2<app.animation.ScaleFactor, app.animation.ScaleFactor> {
    public j_2(List keyframes) {
        super(keyframes);
    }
}
