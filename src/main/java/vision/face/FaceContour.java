/*
 * An immutable pair of a contour type and its points, with a readable toString that lists the type
 * and each point.
 */
package vision.face;

import android.graphics.PointF;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

import format.ToStringHelper;

import objects.ObjectHelper;

public final class FaceContour {
    public final int type;
    public final List<PointF> points;

    @Override
    @RecentlyNonNull
    public final String toString() {
        ToStringHelper helper = ObjectHelper.toStringHelper("FaceContour");
        helper.add("type", this.type);
        // The array form makes the helper print the individual points.
        helper.add("points", this.points.toArray());
        return helper.toString();
    }

    public FaceContour(int type, @RecentlyNonNull List<PointF> points) {
        this.type = type;
        // The list is stored by reference, so later changes made by the caller show up here.
        this.points = points;
    }
}
