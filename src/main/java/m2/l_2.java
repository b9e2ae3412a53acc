package m2;

import android.graphics.PointF;

import java.util.Collections;

/**
 * The animation of a point whose x and y are animated apart.
 */
public final class l_2 extends a_2<PointF, PointF> {
    public final a_2<Float, Float> xAnimation;
    public final a_2<Float, Float> yAnimation;

    public l_2(a_2<Float, Float> xAnimation, a_2<Float, Float> yAnimation) {
        super(Collections.emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
    }
}
