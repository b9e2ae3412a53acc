package m2;

import java.util.List;

/**
 * The animation of a point property over its keyframes.
 */
public final class i_2 extends a_2<android.graphics.PointF, android.graphics.PointF> {
    public i_2(List keyframes) {
        super(keyframes);
    }
}
